/*
 * Loads the home page template and trims it to what the current stage and grade should see. parse
 * turns a string, bean or wrapper into a TemplatePageBean and then runs filterComponents on it.
 * filterComponents keeps a leading header plus one option card chosen by pickOptionCard, whose
 * options are then filtered by grade. stageCode and gradeCode are state set by the constructor or
 * setters and read only during filtering, so they must be set before parse runs to take effect.
 * Keys use the fixed "home" prefix plus the host, and saveIfValid writes a rebuilt wrapper before
 * delegating to the base save.
 */
package app.template;

import androidx.annotation.NonNull;

import app.core.TemplateLogger;
import app.route.AppSettings;
import app.route.ComponentTemplateParser;

import com.blankj.utilcode.util.GsonUtils;
import com.valrivel.lib_component.bean.TemplatePageDataBean;
import com.valrivel.lib_component.bean.base.Component;
import com.valrivel.lib_component.bean.base.Option;
import com.valrivel.lib_component.bean.base.TemplatePageBean;
import com.valrivel.lib_component.cache.VcmStorage;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * =========================================
 * 首页模板数据源（HomeTemplate）
 * =========================================
 *
 * <p><b>职责</b>
 * <ul>
 *   <li>从远程拉取并解析 {@link TemplatePageBean} 数据；</li>
 *   <li>将模板数据写入统一缓存（{@code VcmStorage}）。</li>
 * </ul>
 *
 * <p><b>关键说明</b>
 * <ul>
 *   <li>远程访问由 {@code TemplateApi} 承载；</li>
 *   <li>根据 {@code stageCode}/{@code gradeCode} 过滤 OptionCard 的可见项。</li>
 * </ul>
 *
 * <p><b>构造说明</b>
 * <ul>
 *   <li>使用当前配置的 {@code domain}，加载模式为 0；</li>
 *   <li>{@code stageCode / gradeCode} 用于可见项过滤。</li>
 * </ul>
 */
public final class HomeTemplate extends TemplateSource<TemplatePageBean> {

    /** 当前学段编码 */
    @NonNull private String stageCode = "0001";

    /** 当前年级编码 */
    @NonNull private String gradeCode = "0001";

    /**
     * 构造函数（传入模板路径 {@code path}）。
     *
     * @param path      模板路径
     */
    public HomeTemplate(@NonNull String path) {
        // Without stage or grade arguments both codes keep their "0001" defaults.
        super(path, AppSettings.INSTANCE.getChannelCode(), 0);
    }

    /**
     * 构造函数（传入模板路径 {@code jsonPath}、学段 {@code stageCode}、年级 {@code gradeCode}）。
     *
     * <p><b>作用</b>
     * <ol>
     *   <li>初始化父类；</li>
     *   <li>记录学段/年级，供可见项过滤使用。</li>
     * </ol>
     *
     * @param jsonPath      模板路径
     * @param stageCode 当前学段
     * @param gradeCode 当前年级
     */
    public HomeTemplate(@NonNull String jsonPath,
                        @NonNull String stageCode,
                        @NonNull String gradeCode) {
        super(jsonPath, AppSettings.INSTANCE.getChannelCode(), 0);
        // These codes are read only later, when parse filters a page, so assigning them after the
        // base constructor is enough.
        this.stageCode = stageCode;
        this.gradeCode = gradeCode;
        setPath(jsonPath);
    }

    /** {@inheritDoc} — 缓存前缀 + "_default" */
    @NotNull
    @Override
    public String getDefaultKey() {
        // Gives "home_default". Because that key does not end in .json, the default data is read
        // from VcmStorage under that key.
        return getCachePrefix2() + "_" + "default";
    }

    /** {@inheritDoc} */
    @NotNull
    @Override
    public String getCachePrefix2() {
        return "home";
    }

    /**
     * {@inheritDoc} — 缓存前缀 + "_" + 站点 Host
     */
    @NonNull
    @Override
    public String getStorageKey() {
        return getCachePrefix2() + "_" + getHost();
    }

    /** {@inheritDoc} — 远程请求 {@code pid} 对应的模板并解析。 */
    @NotNull
    @Override
    public Observable<TemplatePageBean> requestTemplate(@NonNull String pid) {
        // The local domain value serves as the data version argument, and the given pid is sent as
        // the template path.
        final String dataVersion = new TemplateVersionDataSource().getLocalDomain();

        final Observable<TemplatePageBean> map = getApi().getTemplateFile(
                AppSettings.INSTANCE.getAppCode2(),
                dataVersion,
                pid
        ).map(it -> ComponentTemplateParser.INSTANCE.parseTemplatePage(it.string()));
        return map;
    }

    /**
     * {@inheritDoc} — 解析远程/本地原始数据。
     *
     * <p>易错点：</p>
     * <ol>
     *   <li>入参可能是 {@code String} / {@code TemplatePageBean} / {@code TemplatePageDataBean}；</li>
     *   <li>解析失败统一返回 {@code null}；</li>
     *   <li>这里对解析结果调用 {@link #filterComponents(TemplatePageBean)} 做可见项过滤。</li>
     * </ol>
     */
    @Nullable
    @Override
    public TemplatePageBean parse(@NonNull Object origin) {
        try {
            // For unsupported input types parsed stays null, and null is returned without
            // filtering.
            TemplatePageBean parsed = null;

            if (origin instanceof String) {
                // 原始字符串
                parsed = ComponentTemplateParser.INSTANCE.parseTemplatePage((String) origin);

            } else if (origin instanceof TemplatePageBean) {
                // 已是目标类型
                parsed = (TemplatePageBean) origin;

            } else if (origin instanceof TemplatePageDataBean) {
                // 包装 DataBean → 内部仍是字符串，先取出再解析
                final TemplatePageDataBean dataBean = (TemplatePageDataBean) origin;
                // The page content is parsed directly instead of recursing into parse, so the
                // filter runs only once per call.
                parsed = ComponentTemplateParser.INSTANCE.parseTemplatePage(dataBean.getPageContent());
            }

            // 对解析结果做学段/年级相关的可见项过滤
            return parsed != null ? filterComponents(parsed) : null;

        } catch (Exception e) {
            // An IllegalStateException from pickOptionCard, raised when the page has no option
            // card, also lands here, so such a page parses to null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 过滤首页组件：仅保留页头（HeaderInformation，位于首位时）与按学段选出的 OptionCard。
     *
     * @param origin 远程/本地解析后的原始首页模板
     * @return 过滤后的首页模板（不会返回 null）
     */
    @NotNull
    public final TemplatePageBean filterComponents(@NonNull TemplatePageBean origin) {
        // A new list replaces the page's components, so the given bean is changed and returned,
        // not copied. At most two components remain, with the header first.
        List<Component> resultList = new ArrayList<Component>();
        // The header is kept only when it is the first component and its name is exactly
        // "headerinformation"; a header anywhere else is dropped.
        List<Component> originList = origin.getComponent();

        // 保留页头
        if (Objects.equals("headerinformation", originList.get(0).getComponent())) {
            resultList.add(originList.get(0));
        }

        // 保留 OptionCard，并裁剪 OptionList
        final Component optionCard = pickOptionCard((List<Component>) originList);
        if (optionCard != null) resultList.add(optionCard);

        origin.setComponent(resultList);

        return origin;
    }

    /**
     * 选取 OptionCard：取首个 Option 的首个 Class 学段与 stageCode 一致的项，并按 gradeCode 过滤 optionList
     * （学段为 0003 时全部保留，保留项以空列表重建）；未命中时返回第一个 OptionCard（不过滤），都没有则抛出异常
     */
    private Component pickOptionCard(@NotNull List<Component> originList) {
        // firstOption is the first option card seen and serves as the fallback; selected is the
        // first card whose stage matches.
        Component firstOption = null;
        Component selected = null;

        for (Component item : originList) {
            // Component names are compared exactly and case-sensitively, so "OptionCard" would not
            // match.
            if (!"optioncard".equals(item.getComponent())) continue;
            if (firstOption == null) firstOption = item;

            // A card with missing style data throws here; the exception is printed and the loop
            // moves on, though the card may already be recorded as firstOption.
            try {
                List<Option> options = item.getSetStyle().getOptionList();
                if (options == null || options.isEmpty()) continue;

                List<com.valrivel.lib_component.bean.base.Class> classList = options.get(0).getClassList();
                if (classList == null || classList.isEmpty()) continue;

                // Only the first class of the first option decides a card's stage. With stageCode
                // "0002", the first card whose first option starts with a stage "0002" class is
                // chosen, and later cards are not examined.
                String codeFromItem = classList.get(0).getStageCode();
                if (Objects.equals(stageCode, codeFromItem)) {
                    selected = item;
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A page with no card at all throws. If cards exist but none matches, the first card is
        // returned with its option list untouched, and this is logged.
        if (selected == null) {
            if (firstOption == null) {
                // 没有任何 OptionCard
                throw new IllegalStateException(
                        "home can't find option data by stageCode: " + stageCode
                );
            } else {
                // 没找到精确匹配：用第一个，并记录日志
                TemplateLogger.updateTemplate("home can't find option data by stageCode: "
                        + stageCode + ", use first item.");
                return firstOption;
            }
        }

        // 用 gradeCode 再过滤一遍 optionList
        ArrayList<Option> filteredList = new ArrayList<>();
        // Each kept option is rebuilt with its background colour, name and url but an empty class
        // list. A page filtered once therefore keeps no stage codes, so filtering the same bean
        // again takes the fallback path and leaves the card unchanged.
        for (Option element : selected.getSetStyle().getOptionList()) {
            final boolean keep;
            // Stage "0003" keeps every option regardless of grade.
            if (Objects.equals("0003", getStageCode2())) {
                keep = true;
            } else {
                boolean anyMatch = false;
                // A null class list counts as empty, so such an option is dropped for any stage
                // other than "0003". With gradeCode "0002", an option whose classes have grades
                // "0001" and "0002" is kept, while one with only "0003" is dropped.
                for (com.valrivel.lib_component.bean.base.Class cls : element.getClassList() != null
                        ? element.getClassList() : new ArrayList<com.valrivel.lib_component.bean.base.Class>()) {
                    if (Objects.equals(cls.getGradeCode(), getGradeCode2())) {
                        anyMatch = true;
                        break;
                    }
                }
                keep = anyMatch;
            }

            if (keep) {
                filteredList.add(new Option(
                        element.getBgcolor(),
                        new ArrayList<>(),
                        element.getName(),
                        element.getUrl()
                ));
            }
        }
        // The filtered list replaces the card's own list, so the card object inside the original
        // component list changes as well.
        selected.getSetStyle().setOptionList(filteredList);

        return selected;
    }

    @NonNull
    public final String getGradeCode2() {
        return this.gradeCode;
    }

    @NonNull
    public final String getStageCode2() {
        return this.stageCode;
    }

    /**
     * 保存模板数据
     *
     * @param response 结果
     * @return 是否保存成功
     */
    @Override
    public boolean saveIfValid(@NotNull TemplatePageBean response) {
        // 尝试从缓存获取已有的模板数据包装（TemplatePageDataBean）
        TemplatePageDataBean originalTemplateBean =
                (TemplatePageDataBean) getStorageCache(getStorageKey());

        // When a cached wrapper exists, a new one is written with the response as JSON content and
        // this source's path as page id; its other fields are copied. With no cached wrapper this
        // step is skipped.
        if (originalTemplateBean != null) {
            // 1) 将响应序列化
            final String stringValue = GsonUtils.toJson(response);
            // 2) 复制原始模板信息，并更新内容
            TemplatePageDataBean updatedTemplate = new TemplatePageDataBean(
                    originalTemplateBean.getAlias(),    // 别名
                    originalTemplateBean.getId(),       // ID
                    stringValue,    // 页面内容
                    getPath(), // 页面ID
                    originalTemplateBean.getVersion(),  // 版本号
                    originalTemplateBean.getJsonPath(), // JSON路径
                    originalTemplateBean.getType()      // 栏目类型
            );
            // 3) 保存到持久化缓存
            VcmStorage.INSTANCE.saveCache(getStorageKey(), updatedTemplate);
        }

        // The return value comes only from the base method: true for a non-null response, which it
        // writes under the storage key, and false for null.
        return super.saveIfValid(response);
    }

    /**
     * 校验远程数据是否有效，可在此处做自定义校验
     *
     * @param remoteData 远程数据
     * @return 是否有效
     */
    @Override
    public boolean isValid(@NotNull TemplatePageBean remoteData) {
        // Always true, so fetchRemote rejects only null remote responses for this source.
        return true;
    }

    /**
     * A new grade affects only later parse calls; data already parsed or held in cachedData keeps
     * the old filtering.
     */
    public final void setGradeCode(@NonNull String gradeCode) {
        this.gradeCode = gradeCode;
    }

    /**
     * A new stage affects only later parse calls; "0003" there switches grade filtering off.
     */
    public final void setStageCode(@NonNull String stageCode) {
        this.stageCode = stageCode;
    }
}
