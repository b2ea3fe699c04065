/*
 * Turns layout ids into binding objects and tags back into layout ids for the data-binding
 * runtime. getDataBinder tests the requested id against sixteen LayoutIds constants in a fixed
 * order, passes the view through checkTag and builds the matching binding class on it. getLayoutId
 * runs the other way: each switch case is exactly the tag checkTag expects for the same layout, so
 * an id returned by getLayoutId for a view's tag is accepted again by getDataBinder for that view.
 * The multi-view and BR-id methods return null.
 */
package androidx.databinding;

import android.view.View;

import app.config.LayoutIds;

import com.valdalin.machine.databinding.*;

/**
 * Maps each data-bound layout of the app to its binding class. The root of every such layout is
 * tagged "layout/<name>_0"; a root with another tag is refused.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Each branch tests layoutId by equality, and the first match wins. The view is checked before
     * the binding constructor runs, so a root with the wrong tag never reaches mapBindings.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == LayoutIds.activity_app_launcher) {
            return new ActivityAppLauncherBindingImpl(component, checkTag(view, "activity_app_launcher"));
        }
        if (layoutId == LayoutIds.activity_contact_we) {
            return new ActivityContactWeBindingImpl(component, checkTag(view, "activity_contact_we"));
        }
        if (layoutId == LayoutIds.activity_contact_wxmini) {
            return new ActivityContactWxminiBindingImpl(component, checkTag(view, "activity_contact_wxmini"));
        }
        if (layoutId == LayoutIds.activity_login) {
            return new ActivityLoginBindingImpl(component, checkTag(view, "activity_login"));
        }
        if (layoutId == LayoutIds.activity_login_account) {
            return new ActivityLoginAccountBindingImpl(component, checkTag(view, "activity_login_account"));
        }
        if (layoutId == LayoutIds.activity_login_organization) {
            return new ActivityLoginOrganizationBindingImpl(component, checkTag(view, "activity_login_organization"));
        }
        if (layoutId == LayoutIds.activity_main) {
            return new ActivityMainBindingImpl(component, checkTag(view, "activity_main"));
        }
        if (layoutId == LayoutIds.activity_organization_submit) {
            return new ActivityOrganizationSubmitBindingImpl(component, checkTag(view, "activity_organization_submit"));
        }
        if (layoutId == LayoutIds.activity_setting) {
            return new ActivitySettingBindingImpl(component, checkTag(view, "activity_setting"));
        }
        if (layoutId == LayoutIds.activity_sex_and_age_set) {
            return new ActivitySexAndAgeSetBindingImpl(component, checkTag(view, "activity_sex_and_age_set"));
        }
        if (layoutId == LayoutIds.activity_switch_account) {
            return new ActivitySwitchAccountBindingImpl(component, checkTag(view, "activity_switch_account"));
        }
        if (layoutId == LayoutIds.activity_web) {
            return new ActivityWebBindingImpl(component, checkTag(view, "activity_web"));
        }
        if (layoutId == LayoutIds.fragment_course) {
            return new FragmentCourseBindingImpl(component, checkTag(view, "fragment_course"));
        }
        if (layoutId == LayoutIds.fragment_mine) {
            return new FragmentMineBindingImpl(component, checkTag(view, "fragment_mine"));
        }
        if (layoutId == LayoutIds.fragment_report) {
            return new FragmentReportBindingImpl(component, checkTag(view, "fragment_report"));
        }
        if (layoutId == LayoutIds.fragment_web) {
            return new FragmentWebBindingImpl(component, checkTag(view, "fragment_web"));
        }
        // An id with no branch, such as a layout that is not data-bound, gives null rather than an
        // exception.
        return null;
    }

    /**
     * Returns the same view unchanged, so the call can sit inline as a constructor argument. The
     * expected tag is built by concatenation: name "activity_login" needs exactly
     * "layout/activity_login_0", so the longer "layout/activity_login_account_0" fails here.
     */
    private static View checkTag(View view, String name) {
        Object tag = view.getTag();
        // A missing tag gets a plain RuntimeException, kept apart from the
        // IllegalArgumentException thrown for a wrong tag.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // equals is called on the built string, so a tag that is not a String simply fails the
        // comparison and its toString appears in the message.
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        return view;
    }

    /**
     * Always null, whatever the views or id.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Needed because a switch on a null String throws NullPointerException; 0 is the same
        // answer as for an unknown tag.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_app_launcher_0": return LayoutIds.activity_app_launcher;
            case "layout/activity_contact_we_0": return LayoutIds.activity_contact_we;
            case "layout/activity_contact_wxmini_0": return LayoutIds.activity_contact_wxmini;
            case "layout/activity_login_0": return LayoutIds.activity_login;
            case "layout/activity_login_account_0": return LayoutIds.activity_login_account;
            case "layout/activity_login_organization_0": return LayoutIds.activity_login_organization;
            case "layout/activity_main_0": return LayoutIds.activity_main;
            case "layout/activity_organization_submit_0": return LayoutIds.activity_organization_submit;
            case "layout/activity_setting_0": return LayoutIds.activity_setting;
            case "layout/activity_sex_and_age_set_0": return LayoutIds.activity_sex_and_age_set;
            case "layout/activity_switch_account_0": return LayoutIds.activity_switch_account;
            case "layout/activity_web_0": return LayoutIds.activity_web;
            case "layout/fragment_course_0": return LayoutIds.fragment_course;
            case "layout/fragment_mine_0": return LayoutIds.fragment_mine;
            case "layout/fragment_report_0": return LayoutIds.fragment_report;
            case "layout/fragment_web_0": return LayoutIds.fragment_web;
        }
        // Any tag outside the list, such as "layout/activity_main_1", maps to 0.
        return 0;
    }

    /**
     * Always null, whatever the id.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
