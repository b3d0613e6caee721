/*
 * Loads a page template and reduces it to the parts that match a stage code and a grade code.
 * parse turns a string, page bean or data bean into a page and passes it through filterComponents.
 * filterComponents keeps a leading "headerinformation" component and one option card chosen by
 * findOptionComponent. Within that card, only the options whose classes contain the grade code are
 * kept, and each kept option's class list is cleared. The codes must be set through the
 * constructor or the setters before parse is called, since filtering reads them then. Storage,
 * keys and saveIfValid follow the same pattern as the JSON-path source.
 */
package app.template;

import com.valrivel.lib_component.bean.TemplatePageDataBean;
import com.valrivel.lib_component.bean.base.Component;
import com.valrivel.lib_component.bean.base.Option;
import com.valrivel.lib_component.bean.base.TemplatePageBean;
import com.valrivel.lib_component.cache.VcmStorage;

import app.core.TemplateLogger;
import app.route.AppSettings;
import app.route.ComponentTemplateParser;

import config.ServerConfig;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 是靠stage和grade 过滤出option来的。
 */
public final class StageGradeTemplateSource extends TemplateSource<TemplatePageBean> {


    /**
     * Both codes default to "0001" and are compared as exact strings.
     */
    @NotNull
    public String stageCode = "0001";
    @NotNull
    public String gradeCode = "0001";

    @Override
    public @NotNull String getCachePrefix() {
        // The cache prefix comes from ServerConfig rather than being fixed in this class.
        return ServerConfig.Companion.getCachePrefix();
    }

    @Override
    public boolean isValid(@NotNull TemplatePageBean remoteData) {
        return true;
    }

    @Override
    public @NotNull Observable<TemplatePageBean> requestTemplate(@NotNull String pid) {
        String localDomain = new TemplateVersionDataSource().getLocalDomain();
        // The pid argument is sent as the template file path.
        return  getApi().getTemplateFile(AppSettings.INSTANCE.getAppCode2(),localDomain, pid).map(it -> ComponentTemplateParser.INSTANCE.parseTemplatePage(it.string()));
    }

    @Override
    public @Nullable TemplatePageBean parse(@NotNull Object origin) {
        try {
            TemplatePageBean page = null;
            if (origin instanceof String) {
                page = ComponentTemplateParser.INSTANCE.parseTemplatePage((String) origin);
            }
            if (origin instanceof TemplatePageBean) {
                page = (TemplatePageBean) origin;
            }
            if (origin instanceof TemplatePageDataBean) {
                // Content stored in a data bean is parsed directly from its string.
                page = ComponentTemplateParser.INSTANCE.parseTemplatePage(((TemplatePageDataBean) origin).getPageContent());
            }
            if (page != null) {
                // A page bean passed in is filtered in place, so the caller's object loses its
                // other components.
                return filterComponents(page);
            }
        } catch (Exception e) {
            // A parse error, an empty component list or a page with no option card ends here and
            // returns null.
            e.printStackTrace();
        }
        return null;
    }

    @NotNull
    public final TemplatePageBean filterComponents(@NotNull TemplatePageBean origin) {
        List<Component> component = origin.getComponent();
        // 找出 option 那个组件的数据
        List<Component> newComponents = new ArrayList<>();
        // info data
        Component infoComponent = component.get(0);
        if ("headerinformation".equals(infoComponent.getComponent())) {
            newComponents.add(infoComponent);
        }

        Component optionData = findOptionComponent(component);
        if (optionData != null) {
            newComponents.add(optionData);
        }
        // Example: [headerinformation, banner, optioncard(stage 0002), optioncard(stage 0001)]
        // with stage "0001" becomes [headerinformation, the second option card].
        origin.setComponent(newComponents);
        return origin;
    }

    /**
     * @param components 所有的组件
     * @return 返回需求得到的option 的数据
     */
    private Component findOptionComponent(List<Component> components) {
        Component find = null;
        Component firstOption = null;
        for (Component item : components) {
            // 只处理是optioncard的数据
            if (!"optioncard".equals(item.getComponent())) {
                continue;
            }
            // The first option card is kept as a fallback even if its data is incomplete.
            if (firstOption == null) {
                firstOption = item;
            }
            try {
                if (item.getSetStyle().getOptionList() == null || item.getSetStyle().getOptionList().isEmpty()) {
                    continue;
                }
                Option one = item.getSetStyle().getOptionList().get(0);
                if (one.getClassList() == null || one.getClassList().isEmpty()) {
                    continue;
                }
                // Only the first class of the first option decides which stage a card belongs to.
                String findStageCode = one.getClassList().get(0).getStageCode();
                if (!stageCode.equals(findStageCode)) {
                    continue;
                }
                find = item;
            } catch (Exception e) {
                // A card whose data throws, for example when it has no style, is skipped and the
                // search moves on.
                e.printStackTrace();
                continue;
            }
            // Reached only when a card matches, so the first matching card wins.
            break;
        }
        if (find == null) {
            if (firstOption == null) {
                throw new IllegalStateException("northwind can't find option data by stageCode: " + stageCode);
            } else {
                com.blankj.utilcode.util.LogUtils.w("northwind can't find option data by stageCode: " + stageCode + ", use first item.");
                // The fallback card is returned unchanged, without the grade filtering below.
                return firstOption;
            }
        }
        // 再根据grade 去过滤
        List<Option> filterOptions = new ArrayList<>();
        for (Option one : find.getSetStyle().getOptionList()) {
            boolean needAdd = false;
            // stage 为 0003 时不按 grade 过滤
            if ("0003".equals(getStageCode())) {
                needAdd = true;
            } else {
                for (com.valrivel.lib_component.bean.base.Class aClass : one.getClassList() != null
                        ? one.getClassList() : new ArrayList<com.valrivel.lib_component.bean.base.Class>()) {
                    if (getGradeCode().equals(aClass.getGradeCode())) {
                        needAdd = true;
                        break;
                    }
                }
            }
            if (needAdd) {
                // Kept options are rebuilt with an empty class list, so only background colour,
                // name and URL remain. Example: with grade "0002", an option with classes [0001,
                // 0002] is kept and one with [0003] is dropped.
                Option option = new Option(one.getBgcolor(), new ArrayList<>(), one.getName(), one.getUrl());
                filterOptions.add(option);
            }
        }
        // This replaces the option list on the card itself, so the page passed to parse is
        // changed.
        find.getSetStyle().setOptionList(filterOptions);
        return find;
    }

    @NotNull
    public final String getGradeCode() {
        return gradeCode;
    }

    @NotNull
    public final String getStageCode() {
        return stageCode;
    }

    /**
     * The new grade and stage codes apply only to later parse calls; pages already filtered are
     * not changed.
     */
    public final void setGradeCode(@NotNull String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public final void setStageCode(@NotNull String stageCode) {
        this.stageCode = stageCode;
    }

    @Override
    public boolean saveIfValid(@NotNull TemplatePageBean response) {
        // 获取老的缓存
        TemplatePageDataBean oldDataVersion = (TemplatePageDataBean) getStorageCache(getStorageKey());
        if (oldDataVersion != null) {
            saveToStorage(oldDataVersion, response);
        } else {
            TemplatePageDataBean findDataBean = findTemplateBean();
            if (findDataBean == null) {
                TemplateLogger.deleteTemplate("can't find page alias.");
                return false;
            }
            saveToStorage(findDataBean, response);
        }
        return true;
    }

    @NotNull
    @Override
    public String getStorageKey() {
        // Example: alias "home" and host "h1" give the key "home_h1".
        return getAlias() + "_" + getHost();
    }

    @NotNull
    @Override
    public String getDefaultKey() {
        return getAlias() + "_default";
    }

    private void saveToStorage(TemplatePageDataBean oldDataVersion, TemplatePageBean data) {
        try {
            // The page id is taken from the metadata's JSON path before the page is serialized to
            // JSON.
            data.setId(oldDataVersion.getJsonPath());
            String pageContent = com.blankj.utilcode.util.GsonUtils.toJson(data);
            TemplatePageDataBean dataBean = new TemplatePageDataBean(oldDataVersion.getAlias(), oldDataVersion.getId(), pageContent, oldDataVersion.getPageId(), oldDataVersion.getVersion(), oldDataVersion.getJsonPath(), oldDataVersion.getType());
            // Only the content is new; the rest of the metadata is copied from the given bean.
            // Errors are printed and not rethrown.
            VcmStorage.INSTANCE.saveCache(getStorageKey(), dataBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public StageGradeTemplateSource(@NotNull String path) {
        super(path, AppSettings.INSTANCE.getChannelCode(), 0);
    }

    public StageGradeTemplateSource(@NotNull String jsonPath, @NotNull String stageCode, @NotNull String gradeCode) {
        this(jsonPath);
        // The codes are assigned after the delegated constructor, so the defaults are overwritten
        // before any parse call.
        this.stageCode = stageCode;
        this.gradeCode = gradeCode;
        setPath(jsonPath);
    }
}
