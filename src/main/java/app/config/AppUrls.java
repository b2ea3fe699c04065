/*
 * Holds the app's web address templates as string constants, each with a getter that returns it
 * unchanged. The user agreement, privacy and children's privacy getters are static, and the other
 * five getters are instance methods reached through INSTANCE. Placeholders in braces are left
 * unresolved for callers to substitute.
 */
package app.config;

public final class AppUrls {

    /**
     * Single shared instance; the constants and the three policy getters are static.
     */
    public static final AppUrls INSTANCE = new AppUrls();

    /**
     * Private, so no other code can construct an instance and INSTANCE is what callers use for the
     * instance getters.
     */
    private AppUrls() { }

    public static final String userAgreementUrl = "https://pages.sample-host.example/clause/userAgreement";

    public static String getUserAgreementUrl() {
        return userAgreementUrl;
    }

    public static final String privacyPolicyUrl = "https://pages.sample-host.example/privacyPolicy.html";

    public static String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public static final String childrenPrivacyUrl = "https://pages.sample-host.example/childrenPrivacyAndroid.html";

    public static String getChildrenPrivacyUrl() {
        return childrenPrivacyUrl;
    }

    private static final String hdBaseUrl = "https://web.sample-host.example";

    private static final String focusBaseUrl = "https://pages.sample-host.example";

    /**
     * Both operands are compile-time constants, so the joined string is itself a constant and is
     * inlined into any class that reads the field directly. Changing a base address means
     * recompiling those readers.
     */
    public static final String medicalWxUrl = hdBaseUrl + "/#/medical_wx/index/{token}";

    public final String getMedicalWxUrl() {
        return medicalWxUrl;
    }

    /**
     * Carries two placeholders, {hospital_id} and {token}. The getter returns them literally, so
     * any the caller does not replace stay in the text.
     */
    public static final String dataReportUrl = focusBaseUrl + "/personalCenter/dataReport_XY?from=wxapp&hospital_id={hospital_id}&token={token}&fromType=xy";

    public final String getDataReportUrl() {
        return dataReportUrl;
    }

    public static final String reportListUrl = hdBaseUrl + "/#/medical_wx/reportList?token={token}";

    public final String getReportListUrl() {
        return reportListUrl;
    }

    public static final String aboutUsUrl = hdBaseUrl + "/#/aboutUs";

    public final String getAboutUsUrl() {
        return aboutUsUrl;
    }

    /**
     * {token} and {age} are path segments here, while type_id is fixed in the query string.
     */
    public static final String singleEvaluationUrl = hdBaseUrl + "/#/singleEvaluationStart_new/{token}/{age}?type_id=6";

    public final String getSingleEvaluationUrl() {
        return singleEvaluationUrl;
    }
}
