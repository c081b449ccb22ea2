/*
 * Lists the launcher's pages, one row for each workspace child up to nine, and returns the chosen
 * page to its caller. buildPageItems reads the child count from GlobalState.workspace and builds
 * maps with "title" and "img" keys, which SimpleAdapter binds to the row's text and image. A click
 * on row i puts a component naming the page activity for page i + 1 and that page's title under
 * "changeData" into resultIntent, sets RESULT_OK and finishes. GestureSelectActivity reads only
 * the "changeData" string from this result. Child counts of zero or above nine produce an empty
 * list.
 */
package com.welrovan.Limelight.activities;

import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.welrovan.Limelight.R;
import com.welrovan.Limelight.common.GlobalState;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PageSelectActivity extends ListActivity {

    /**
     * Holds the list from the first build; the adapter gets a separate list from a second
     * buildPageItems call, so editing pageItems does not change the rows shown.
     */
    private List pageItems;
    /**
     * Created with the activity and reused by the click handler; only one click counts, because
     * every handled click finishes the activity.
     */
    Intent resultIntent = new Intent();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pageItems = buildPageItems();
        // SimpleAdapter binds "title" to R.id.text1 as text; for the Integer under "img" and the
        // ImageView R.id.image, it treats the value as a drawable resource id.
        SimpleAdapter adapter = new SimpleAdapter(this, buildPageItems(), R.layout.listview_page_item, new String[]{"title", "img"},
                new int[]{R.id.text1, R.id.image});
        setListAdapter(adapter);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @SuppressWarnings({"unchecked"})
    private List buildPageItems() {
        List items = new ArrayList();
        // Read when the list is built, so pages added or removed later are not reflected;
        // GlobalState.workspace must be set before this activity starts, or the call throws
        // NullPointerException.
        int sum = GlobalState.workspace.getChildCount();//当前总页数
        Map map1;
        // Case k builds rows for pages 1 to k in page order, and each page position has a fixed
        // icon. For example, a count of 3 gives the first, second and third page rows with the
        // booster, theme and transition icons.
        switch (sum) {
            // A single page yields one row, which onListItemClick maps to FirstPageActivity at
            // position 0.
            case 1: {
                map1 = new HashMap();
                map1.put("title", getString(R.string.first_page));
                map1.put("img", R.drawable.settings_icon_booster);
                items.add(map1);
                break;
            }
            // Two pages: the first-page row as in case 1, then the second-page row with the theme
            // icon at position 1.
            case 2: {
                map1 = new HashMap();
                map1.put("title", getString(R.string.first_page));
                map1.put("img", R.drawable.settings_icon_booster);
                items.add(map1);
                Map map2 = new HashMap();
                map2.put("title", getString(R.string.second_page));
                map2.put("img", R.drawable.settings_icon_theme);
                items.add(map2);
                break;
            }
            // Three pages add the third-page row with the transition icon; its position 2 maps to
            // ThirdPageActivity when clicked.
            case 3: {
                map1 = new HashMap();
                map1.put("title", getString(R.string.first_page));
                map1.put("img", R.drawable.settings_icon_booster);
                items.add(map1);
                Map map2 = new HashMap();
                map2.put("title", getString(R.string.second_page));
                map2.put("img", R.drawable.settings_icon_theme);
                items.add(map2);
                Map map3 = new HashMap();
                map3.put("title", getString(R.string.third_page));
                map3.put("img", R.drawable.settings_icon_transition);
                items.add(map3);
                break;
            }
            // Four pages add the fourth-page row using the forth_page string and the general icon;
            // position 3 maps to ForthPageActivity.
            case 4: {
                map1 = new HashMap();
                map1.put("title", getString(R.string.first_page));
                map1.put("img", R.drawable.settings_icon_booster);
                items.add(map1);
                Map map2 = new HashMap();
                map2.put("title", getString(R.string.second_page));
                map2.put("img", R.drawable.settings_icon_theme);
                items.add(map2);
                Map map3 = new HashMap();
                map3.put("title", getString(R.string.third_page));
                map3.put("img", R.drawable.settings_icon_transition);
                items.add(map3);
                Map map4 = new HashMap();
                map4.put("title", getString(R.string.forth_page));
                map4.put("img", R.drawable.settings_icon_general);
                items.add(map4);
                break;
            }
            // Five pages add the fifth-page row with the desktop icon at position 4, which maps to
            // FifthPageActivity.
            case 5: {
                map1 = new HashMap();
                map1.put("title", getString(R.string.first_page));
                map1.put("img", R.drawable.settings_icon_booster);
                items.add(map1);
                Map map2 = new HashMap();
                map2.put("title", getString(R.string.second_page));
                map2.put("img", R.drawable.settings_icon_theme);
                items.add(map2);
                Map map3 = new HashMap();
                map3.put("title", getString(R.string.third_page));
                map3.put("img", R.drawable.settings_icon_transition);
                items.add(map3);
                Map map4 = new HashMap();
                map4.put("title", getString(R.string.forth_page));
                map4.put("img", R.drawable.settings_icon_general);
                items.add(map4);
                Map map5 = new HashMap();
                map5.put("title", getString(R.string.fifth_page));
                map5.put("img", R.drawable.settings_icon_desktop);
                items.add(map5);
                break;
            }
            // Six pages add the sixth-page row at position 5; its icon is the launcher mode-title
            // drawable, unlike the settings icons used for the earlier rows.
            case 6: {
                map1 = new HashMap();
                map1.put("title", getString(R.string.first_page));
                map1.put("img", R.drawable.settings_icon_booster);
                items.add(map1);
                Map map2 = new HashMap();
                map2.put("title", getString(R.string.second_page));
                map2.put("img", R.drawable.settings_icon_theme);
                items.add(map2);
                Map map3 = new HashMap();
                map3.put("title", getString(R.string.third_page));
                map3.put("img", R.drawable.settings_icon_transition);
                items.add(map3);
                Map map4 = new HashMap();
                map4.put("title", getString(R.string.forth_page));
                map4.put("img", R.drawable.settings_icon_general);
                items.add(map4);
                Map map5 = new HashMap();
                map5.put("title", getString(R.string.fifth_page));
                map5.put("img", R.drawable.settings_icon_desktop);
                items.add(map5);
                Map map6 = new HashMap();
                map6.put("title", getString(R.string.sixth_page));
                map6.put("img", R.drawable.m_desktop_modetitle_launcher);
                items.add(map6);
                break;
            }
            // Seven pages add the seventh-page row at position 6, using the second theme icon.
            case 7: {
                map1 = new HashMap();
                map1.put("title", getString(R.string.first_page));
                map1.put("img", R.drawable.settings_icon_booster);
                items.add(map1);
                Map map2 = new HashMap();
                map2.put("title", getString(R.string.second_page));
                map2.put("img", R.drawable.settings_icon_theme);
                items.add(map2);
                Map map3 = new HashMap();
                map3.put("title", getString(R.string.third_page));
                map3.put("img", R.drawable.settings_icon_transition);
                items.add(map3);
                Map map4 = new HashMap();
                map4.put("title", getString(R.string.forth_page));
                map4.put("img", R.drawable.settings_icon_general);
                items.add(map4);
                Map map5 = new HashMap();
                map5.put("title", getString(R.string.fifth_page));
                map5.put("img", R.drawable.settings_icon_desktop);
                items.add(map5);
                Map map6 = new HashMap();
                map6.put("title", getString(R.string.sixth_page));
                map6.put("img", R.drawable.m_desktop_modetitle_launcher);
                items.add(map6);
                Map map7 = new HashMap();
                map7.put("title", getString(R.string.seventh_page));
                map7.put("img", R.drawable.settings_icon_theme2);
                items.add(map7);
                break;
            }
            // Eight pages add the eighth-page row at position 7 with the screen mode-title icon; a
            // click there names the class EightPageActivity.
            case 8: {
                map1 = new HashMap();
                map1.put("title", getString(R.string.first_page));
                map1.put("img", R.drawable.settings_icon_booster);
                items.add(map1);
                Map map2 = new HashMap();
                map2.put("title", getString(R.string.second_page));
                map2.put("img", R.drawable.settings_icon_theme);
                items.add(map2);
                Map map3 = new HashMap();
                map3.put("title", getString(R.string.third_page));
                map3.put("img", R.drawable.settings_icon_transition);
                items.add(map3);
                Map map4 = new HashMap();
                map4.put("title", getString(R.string.forth_page));
                map4.put("img", R.drawable.settings_icon_general);
                items.add(map4);
                Map map5 = new HashMap();
                map5.put("title", getString(R.string.fifth_page));
                map5.put("img", R.drawable.settings_icon_desktop);
                items.add(map5);
                Map map6 = new HashMap();
                map6.put("title", getString(R.string.sixth_page));
                map6.put("img", R.drawable.m_desktop_modetitle_launcher);
                items.add(map6);
                Map map7 = new HashMap();
                map7.put("title", getString(R.string.seventh_page));
                map7.put("img", R.drawable.settings_icon_theme2);
                items.add(map7);
                Map map8 = new HashMap();
                map8.put("title", getString(R.string.eighth_page));
                map8.put("img", R.drawable.m_desktop_modetitle_screen);
                items.add(map8);
                break;
            }
            // Nine pages is the largest case; the rows fill positions 0 to 8, and each one has a
            // matching case in onListItemClick.
            case 9: {
                map1 = new HashMap();
                map1.put("title", getString(R.string.first_page));
                map1.put("img", R.drawable.settings_icon_booster);
                items.add(map1);
                Map map2 = new HashMap();
                map2.put("title", getString(R.string.second_page));
                map2.put("img", R.drawable.settings_icon_theme);
                items.add(map2);
                Map map3 = new HashMap();
                map3.put("title", getString(R.string.third_page));
                map3.put("img", R.drawable.settings_icon_transition);
                items.add(map3);
                Map map4 = new HashMap();
                map4.put("title", getString(R.string.forth_page));
                map4.put("img", R.drawable.settings_icon_general);
                items.add(map4);
                Map map5 = new HashMap();
                map5.put("title", getString(R.string.fifth_page));
                map5.put("img", R.drawable.settings_icon_desktop);
                items.add(map5);
                Map map6 = new HashMap();
                map6.put("title", getString(R.string.sixth_page));
                map6.put("img", R.drawable.m_desktop_modetitle_launcher);
                items.add(map6);
                Map map7 = new HashMap();
                map7.put("title", getString(R.string.seventh_page));
                map7.put("img", R.drawable.settings_icon_theme2);
                items.add(map7);
                Map map8 = new HashMap();
                map8.put("title", getString(R.string.eighth_page));
                map8.put("img", R.drawable.m_desktop_modetitle_screen);
                items.add(map8);
                Map map9 = new HashMap();
                map9.put("title", getString(R.string.ninth_page));
                map9.put("img", R.drawable.settings_icon_unread);
                items.add(map9);
                break;
            }
            // A count of zero or more than nine builds no rows, so the list is empty and no click
            // can produce a result.
            default:
                break;
        }

        return items;
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Position i names the activity for page i + 1 by a fully written class name inside this
        // package, so renaming a page activity means editing its string here.
        ComponentName com = null;
        String title;
        // The list holds at most nine rows, so positions stay within 0 to 8 and each one has its
        // own case.
        switch (position) {
            case 0:
                com = new ComponentName("com.welrovan.Limelight", "com.welrovan.Limelight.activities.FirstPageActivity");
                resultIntent.setComponent(com);
                title = getString(R.string.first_page);
                // "changeData" is the key GestureSelectActivity.onActivityResult reads; it does
                // not read the component set just above.
                resultIntent.putExtra("changeData", title);
                if (resultIntent != null) {
                    setResult(RESULT_OK, resultIntent);
                }
                // Finishing right after setResult sends this result to the caller that started
                // this activity for a result.
                finish();
                break;
            // Same steps as position 0: set the component, add the title under "changeData", set
            // RESULT_OK, then finish, here for the second page.
            case 1:
                com = new ComponentName("com.welrovan.Limelight", "com.welrovan.Limelight.activities.SecondPageActivity");
                resultIntent.setComponent(com);
                title = getString(R.string.second_page);
                resultIntent.putExtra("changeData", title);
                if (resultIntent != null)
                    setResult(RESULT_OK, resultIntent);
                finish();
                break;
            case 2:
                com = new ComponentName("com.welrovan.Limelight", "com.welrovan.Limelight.activities.ThirdPageActivity");
                resultIntent.setComponent(com);
                title = getString(R.string.third_page);
                resultIntent.putExtra("changeData", title);
                if (resultIntent != null)
                    setResult(RESULT_OK, resultIntent);
                finish();
                break;
            case 3:
                com = new ComponentName("com.welrovan.Limelight", "com.welrovan.Limelight.activities.ForthPageActivity");
                resultIntent.setComponent(com);
                title = getString(R.string.forth_page);
                resultIntent.putExtra("changeData", title);
                if (resultIntent != null)
                    setResult(RESULT_OK, resultIntent);
                finish();
                break;
            case 4:
                com = new ComponentName("com.welrovan.Limelight", "com.welrovan.Limelight.activities.FifthPageActivity");
                resultIntent.setComponent(com);
                title = getString(R.string.fifth_page);
                resultIntent.putExtra("changeData", title);
                if (resultIntent != null)
                    setResult(RESULT_OK, resultIntent);
                finish();
                break;
            case 5:
                com = new ComponentName("com.welrovan.Limelight", "com.welrovan.Limelight.activities.SixthPageActivity");
                resultIntent.setComponent(com);
                title = getString(R.string.sixth_page);
                resultIntent.putExtra("changeData", title);
                if (resultIntent != null)
                    setResult(RESULT_OK, resultIntent);
                finish();
                break;
            // Position 6 returns the seventh page's component and title.
            case 6:
                com = new ComponentName("com.welrovan.Limelight", "com.welrovan.Limelight.activities.SeventhPageActivity");
                resultIntent.setComponent(com);
                title = getString(R.string.seventh_page);
                resultIntent.putExtra("changeData", title);
                if (resultIntent != null)
                    setResult(RESULT_OK, resultIntent);
                finish();
                break;
            case 7:
                com = new ComponentName("com.welrovan.Limelight", "com.welrovan.Limelight.activities.EightPageActivity");
                resultIntent.setComponent(com);
                title = getString(R.string.eighth_page);
                resultIntent.putExtra("changeData", title);
                if (resultIntent != null)
                    setResult(RESULT_OK, resultIntent);
                finish();
                break;
            // The last reachable position returns NinthPageActivity and the ninth page's title.
            case 8:
                com = new ComponentName("com.welrovan.Limelight", "com.welrovan.Limelight.activities.NinthPageActivity");
                resultIntent.setComponent(com);
                title = getString(R.string.ninth_page);
                resultIntent.putExtra("changeData", title);
                if (resultIntent != null)
                    setResult(RESULT_OK, resultIntent);
                finish();
                break;
            default:
                break;
        }
    }
}
