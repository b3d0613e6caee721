/*
 * Gson TypeToken capturing List<? extends Component>, so JSON deserializes into typed component
 * lists.
 */
package app.route;

import com.google.gson.reflect.TypeToken;
import com.valrivel.lib_component.bean.base.Component;

import java.util.List;

public final class ComponentListType extends TypeToken<List<? extends Component>> {
}
