/*
 * Maps component type names and item ids to component classes. The static block fills the class
 * list through registerAll and instantiates each class once by reflection to read its type string
 * and item id. It then freezes both lookups as unmodifiable maps. Lookups run through containsId
 * and containsName, or through the getClassName methods, which throw when nothing is registered.
 */
package app.route;

import app.widget.component.BaseComponent;
import app.widget.component.BannerComponent;
import app.widget.component.MenuComponent;
import app.widget.component.ImageComponent;
import app.widget.component.LeftRightComponent;
import app.widget.component.DynamicComponent;
import app.widget.component.ALineThreeComponent;
import app.widget.component.KingKongAreaComponent;
import app.widget.component.SyncWidget;
import app.widget.component.SubjectEntryComponent;
import app.widget.component.TitleTextComponent;
import app.widget.component.CategoryTitleImageComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.core.TemplateLogger;

public final class DslRegistry {

    /**
     * Filled by registerAll. Both maps are built once from its contents, so changing this list
     * after class initialization does not change either lookup.
     */
    public static ArrayList<Class<?>> dslClasses;

    public static final Map<String, Class<?>> nameToClass;

    public static final Map<Integer, Class<?>> idToClass;

    static {
        // A static field without an initializer is still null when this block runs, so registerAll
        // always populates the list here.
        if (dslClasses == null || dslClasses.isEmpty()) {
            registerAll();
        }
        Map<String, Class<?>> nameMap = new HashMap<>(dslClasses.size());
        Map<Integer, Class<?>> idMap = new HashMap<>(dslClasses.size());
        for (Class<?> dslClass : dslClasses) {
            registerClass(nameMap, idMap, dslClass);
        }
        nameToClass = Collections.unmodifiableMap(nameMap);
        idToClass = Collections.unmodifiableMap(idMap);
        TemplateLogger.deleteTemplate("create dsl mapping list.");
    }

    /**
     * Each class needs a public no-argument constructor and must be a BaseComponent. The three
     * listed exceptions are printed and the class is skipped, while any other exception from the
     * constructor or the cast escapes and fails class initialization. A type of "a,b" maps both
     * "a" and "b" to the class; there is no trimming, so "a, b" registers " b". A repeated key
     * keeps the last class registered.
     */
    public static void registerClass(Map<String, Class<?>> nameToClass, Map<Integer, Class<?>> idToClass, Class<?> baseComponent) {
        try {
            Class<?> clazz = Class.forName(baseComponent.getName());
            BaseComponent baseComponent1 = (BaseComponent) clazz.newInstance();
            String type = baseComponent1.getType();
            if (type.contains(",")) {
                String[] arrays = type.split(",");
                for (String item : arrays) {
                    nameToClass.put(item, baseComponent);
                    // This runs once per name, but the id key is the same each time, so the id map
                    // gets one entry per class.
                    idToClass.put(baseComponent1.getItemId(), baseComponent);
                }
            } else {
                nameToClass.put(baseComponent1.getType(), baseComponent);
                idToClass.put(baseComponent1.getItemId(), baseComponent);
            }
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }
    }

    public static boolean containsId(int itemId) {
        return idToClass.containsKey(itemId);
    }

    public static boolean containsName(String type) {
        return nameToClass.containsKey(type);
    }

    /**
     * Throws a plain Exception instead of returning null; calling containsId first avoids it.
     */
    public static String getClassNameById(int itemId) throws Exception {
        Class<?> componentClass = idToClass.get(itemId);
        if (null == componentClass) {
            throw new Exception("can't find class!");
        }
        return componentClass.getName();
    }

    public static String getClassNameByName(String name) throws Exception {
        Class<?> componentClass = nameToClass.get(name);
        if (null == componentClass) {
            throw new Exception("can't find class: " + name);
        }
        return componentClass.getName();
    }


    /**
     * Replaces the list with a new one holding 11 component classes. Order matters only when two
     * classes report the same name or id, and then the later one wins.
     */
    public static void registerAll() {
        dslClasses = new ArrayList<>();
        dslClasses.add(BannerComponent.class);
        dslClasses.add(ImageComponent.class);
        dslClasses.add(SubjectEntryComponent.class);
        dslClasses.add(ALineThreeComponent.class);
        dslClasses.add(KingKongAreaComponent.class);
        dslClasses.add(TitleTextComponent.class);
        dslClasses.add(SyncWidget.class);
        dslClasses.add(CategoryTitleImageComponent.class);
        dslClasses.add(LeftRightComponent.class);
        dslClasses.add(DynamicComponent.class);
        dslClasses.add(MenuComponent.class);
    }

    /**
     * Static-only holder; calling the constructor always throws.
     */
    public DslRegistry() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

}
