/*
 * Answers VIP access questions for a resource from cached data. getReadCount reads a per-id read
 * counter from the local cache database. getVipStatus and hasVipAccess compare the resource's
 * comma-separated VIP list with the cached user's member levels and course ids. All logic sits in
 * the Companion singleton, and missing data leads to fixed fallback values rather than exceptions
 * from the lookups.
 */
package app.route;

import android.text.TextUtils;

import com.valrivel.lib_base.bean.CacheUserVipInfo;
import com.valrivel.lib_component.cache.CacheDatabase;
import com.valrivel.lib_component.cache.VipId;

import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.List;

import app.common.VipUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.text.Regex;

import com.blankj.utilcode.util.CollectionUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * VIP 权限闸门：读取阅读次数、权限校验
 *
 */
public final class VipGate {

    @NotNull
    public static final Companion Companion = new Companion(null);



    public static final class Companion {

        public Companion() {
        }

        /**
         * Returns 0 for an empty id, for an id with no cached row, and when the query throws. A
         * zero therefore cannot tell these cases apart from a real count of 0.
         */
        public final long getReadCount(@NotNull String id) {
            // Items without an id reach the empty-id branch below (no null check before it).
            if (TextUtils.isEmpty(id)) {
                return 0;
            }
            try {
                VipId vipId = CacheDatabase.Companion.get().getVipIdDao().queryById(id);
                if (vipId != null) {
                    return vipId.getReadNum();
                }
                return 0;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }

        /**
         * Returns -1 when there is no cached user, when permitsell is 2, when vips is null or
         * empty, or when the user already matches; otherwise it returns 1 or 2. Example: vips
         * "1,3" with member levels "3" share "3" and give -1, while levels "2" give 2. vips "4,1"
         * goes to the course check and gives -1 only if the user's course ids contain resId, else
         * 1.
         */
        public final int getVipStatus(@NotNull String resId, @Nullable String vips) {
            // Grid items without an id come here too (VipUtils.bindVipIcon): no null check.
            CacheUserVipInfo userVipInfo = VipUtils.getCacheUserVipInfo();
            if (userVipInfo != null) {
                if (userVipInfo.getPermitsell() == 2) {
                    return -1;
                } else if (vips != null && vips.length() > 0) {
                    List<String> split = new Regex(",").split(vips, 0);
                    int vipType;
                    // A "4" anywhere in the list selects the course-id check and skips member
                    // levels entirely; every other list uses member levels.
                    if (split.contains("4")) {
                        vipType = 1;
                    } else {
                        vipType = 2;
                    }
                    if (vipType == 1) {
                        List<String> courseIds = userVipInfo.getCourseIds();
                        if (courseIds != null && !courseIds.isEmpty() && courseIds.contains(resId)) {
                            return -1;
                        }
                    } else {
                        CharSequence memberLevels = userVipInfo.getMemberLevels();
                        // A user with no member levels never matches here, so the method returns
                        // 2.
                        if (!(memberLevels == null || memberLevels.length() <= 0)) {
                            List<String> list = new Regex(",").split(memberLevels, 0);
                            Collection intersection = CollectionUtils.intersection(split, list);
                            Intrinsics.checkNotNullExpressionValue(intersection, "intersection(vipsArray, levelArray)");
                            if (!CollectionsKt.toList(intersection).isEmpty()) {
                                return -1;
                            }
                        }
                    }
                    return vipType;
                } else {
                    return -1;
                }
            } else {
                return -1;
            }
        }

        /**
         * Returns false without a cached user or with empty vips, and true when the user has no
         * member levels. Otherwise it returns true only when vips and member levels share no
         * value: vips "1,2" with levels "2" gives false, and levels "3" gives true. Unlike
         * getVipStatus, there is no "4" or course-id handling here.
         */
        public final boolean hasVipAccess(@NotNull String id, @NotNull String vips) {
            Intrinsics.checkNotNullParameter(id, "resId");
            Intrinsics.checkNotNullParameter(vips, "vips");
            CacheUserVipInfo userVipInfo = VipUtils.getCacheUserVipInfo();
            if (userVipInfo == null || vips.length() <= 0) {
                return false;
            }
            List<String> split = new Regex(",").split(vips, 0);
            CharSequence memberLevels = userVipInfo.getMemberLevels();
            if (memberLevels == null || memberLevels.length() <= 0) {
                return true;
            }
            List<String> list = new Regex(",").split(memberLevels, 0);
            Collection intersection = CollectionUtils.intersection(split, list);
            Intrinsics.checkNotNullExpressionValue(intersection, "intersection(vipsArray, levelArray)");
            return CollectionsKt.toList(intersection).isEmpty();
        }

        /**
         * The Companion field is created through this overload, which only delegates to the
         * no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
