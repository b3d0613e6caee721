package app.common;

import android.text.TextUtils;

import app.status.CodeChecks;

/**
 * Display names of the account roles a login offers (UserRoleInfo / ChooseRoleBean bizRole): the
 * role is the user type code that CodeChecks tests (0 parent, 2 or 3 teacher, 4 student).
 */
public final class RoleNameUtils {

    /**
     * The name shown for a role code; a role that is not a known code is shown as it is, and no
     * role gives "".
     */
    public static String getRoleName(String bizRole) {
        if (TextUtils.isEmpty(bizRole)) {
            return "";
        }
        int code;
        try {
            code = Integer.parseInt(bizRole.trim());
        } catch (NumberFormatException e) {
            return bizRole;
        }
        if (CodeChecks.isCodeZero(code)) {
            return "家长";
        } else if (CodeChecks.isCodeTwoOrThree(code)) {
            return "教师";
        } else if (CodeChecks.isCodeFour(code)) {
            return "学生";
        }
        return bizRole;
    }

    /**
     * The user's real name as the header shows it: no name gives "", and surrounding blanks are
     * dropped.
     */
    public static String formatName(String realName) {
        return TextUtils.isEmpty(realName) ? "" : realName.trim();
    }
}
