package app.common;

public class PhoneUtils {

    /**
     * Hides the middle of a phone number: "13812345678" gives "138****5678". Numbers shorter than
     * 11 digits are returned as they are.
     */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
