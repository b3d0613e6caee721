package app.reflect;

import com.google.gson.reflect.TypeToken;
import com.valrivel.lib_base.bean.PdGrantResultV3;

import java.util.List;

/**
 * Keeps the generic List<ProdListBean> type at runtime, so Gson can read the product-suite list
 * posted on "lb_key_prod_suites_state_user". The owner argument is the screen that reads it; it is
 * not used.
 */
public final class ProdListType extends TypeToken<List<PdGrantResultV3.Data.ProdListBean>> {

    public ProdListType(Object owner) {
    }
}
