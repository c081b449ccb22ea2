/*
 * Lets the user choose what a gesture triggers, from three swipeable pages: a fixed list of
 * gesture actions, the launchable apps, and the activities that answer ACTION_CREATE_SHORTCUT.
 * onCreate builds the action rows, sizes the sliding tab indicator, puts the three inflated pages
 * into a ViewPager and loads the shortcut page right away. The app page is filled later: a
 * background thread queries the apps and a Handler passes control back to the UI thread. Any row
 * click stores a string list under the extra "test" as the result and finishes. The change-page
 * action is the exception: it opens PageSelectActivity and forwards that activity's "changeData"
 * string before finishing.
 */
package com.welrovan.Limelight.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrovan.Limelight.R;
import com.welrovan.Limelight.adapter.AppInfoAdapter;
import com.welrovan.Limelight.adapter.GestureItemAdapter;
import com.welrovan.Limelight.adapter.ShortcutAdapter;
import com.welrovan.Limelight.adapter.ViewHolder;
import com.welrovan.Limelight.common.GestureItem;
import com.welrovan.Limelight.common.GlobalState;
import com.welrovan.Limelight.entity.AppInfo;
import com.welrovan.Limelight.entity.ShortcutInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GestureSelectActivity extends Activity implements AdapterView.OnItemClickListener {
    private ListView gestureList;
    private ListView shortcutList;
    private TextView tabOne, tabTwo, tabThree;

    /**
     * Filled once in onCreate; a row's position in the action list equals its index here, which is
     * the position onItemClick receives for that list.
     */
    private List<GestureItem> gestureItems = new ArrayList<GestureItem>();
    private GestureItemAdapter gestureAdapter;
    ViewPager pager;
    /**
     * 查询获取的所有的应用程序信息
     */
    ArrayList<AppInfo> appInfos;
    AppInfoAdapter appInfoAdapter;

    /**
     * Activities that can create a shortcut, queried on the UI thread in onCreate and shown on
     * page 2; the list is empty if none resolve.
     */
    private List<ResolveInfo> shortcuts;
    private ShortcutAdapter shortcutAdapter;

    /**
     * Page order is fixed: 0 is the action list, 1 the app list and 2 the shortcut list; the
     * lookups in onCreate and showAppList use these indices.
     */
    List<View> pageViews;

    /**
     * 滑动的图像
     */
    ImageView indicator;
    /**
     * 指示器在每个标签内的水平偏移
     */
    int indicatorOffset = 0;
    /**
     * 图像资源的宽度
     */
    int iconWidth;
    /**
     * 表示当前选中的页面
     */
    int currentIndex = 0;

    ListView infoList;
    /**
     * Built on the UI thread in onCreate, so handleMessage runs there; the message itself carries
     * nothing and only signals that appInfos is ready.
     */
    Handler handler;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.activity_gesture_select);

        // 设置ActionBar
        LayoutInflater li = getLayoutInflater();
        // Inflated without a parent because it becomes the action bar's custom view;
        // setDisplayOptions with only DISPLAY_SHOW_CUSTOM replaces all flags, so the default title
        // and home icon are hidden.
        View v = li.inflate(R.layout.launcher_actionbar_img_text, null);

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(v);
        TextView title = (TextView) v.findViewById(R.id.launcher_title);
        title.setText(2131427487);

        ImageView icon = (ImageView) v.findViewById(R.id.launcher_icon);
        icon.setImageResource(R.drawable.m_actionbar_backup);

        // Titles pair by index with the icons array below, so both arrays must keep the same
        // length and order. Position 10 (change page) of this list is handled specially in onItemClick.
        int[] gesture_actions_id = {R.string.settings_gesture_none, R.string.settings_gesture_lock, R.string.settings_gesture_screenshot,
                R.string.settings_gesture_menu, R.string.settings_gesture_back, R.string.settings_gesture_notify,
                R.string.settings_gesture_settings, R.string.settings_gesture_recent, R.string.settings_gesture_search,
                R.string.settings_gesture_voice_search, R.string.settings_gesture_change_page, R.string.click_set_shortcut};

        int[] icons = {2131230734, R.drawable.settings_icon_lock, R.drawable.settings_icon_screenshot,
                R.drawable.settings_icon_menu, R.drawable.settings_icon_back, R.drawable.settings_icon_notify,
                2130837758, R.drawable.settings_icon_recent, R.drawable.settings_icon_serach,
                R.drawable.settings_icon_voice_search, R.drawable.settings_icon_change_page, R.drawable.settings_icon_app};

        // Each row takes its title and drawable from the same index i, so row i of the action list
        // shows gesture_actions_id[i] with icons[i].
        for (int i = 0; i < gesture_actions_id.length; i++) {
            GestureItem gestureItem = new GestureItem();
            gestureItem.setTitle(getString(gesture_actions_id[i]));
            gestureItem.setIcon(getResources().getDrawable(icons[i]));
            gestureItems.add(gestureItem);
        }

        indicator = (ImageView) findViewById(R.id.select_indicator);
        // Only the decoded bitmap's pixel width is kept; it sets the indicator spacing and the tab
        // width used in onPageSelected.
        iconWidth = BitmapFactory.decodeResource(getResources(), R.drawable.mintsider_booster_icon).getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Centres an icon-wide indicator in one third of the screen. Example: width 1080 and icon
        // 60 give (360 - 60) / 2 = 150, so the tab width 150 * 2 + 60 comes back to 360, give or
        // take integer rounding.
        indicatorOffset = ((dm.widthPixels / 3) - iconWidth) / 2;
        // 设置初始位置
        Matrix matrix = new Matrix();
        // Places the indicator at page 0 before any swipe. Later moves are fill-after animations
        // that shift the view from here by whole tab widths.
        matrix.postTranslate(indicatorOffset, 0);
        indicator.setImageMatrix(matrix);

        tabOne = (TextView) findViewById(R.id.select_tab_one);
        // Tab clicks only move the pager; onPageSelected then moves the indicator, so clicking a
        // tab and swiping share one path.
        tabOne.setOnClickListener(new MyOnClickListener(0));
        tabTwo = (TextView) findViewById(R.id.select_tab_two);
        tabTwo.setOnClickListener(new MyOnClickListener(1));
        tabThree = (TextView) findViewById(R.id.select_tab_three);
        tabThree.setOnClickListener(new MyOnClickListener(2));

        pager = (ViewPager) findViewById(R.id.viewpager);
        pageViews = new ArrayList<View>();
        LayoutInflater inflater = getLayoutInflater();
        pageViews.add(inflater.inflate(R.layout.listview_application, null));
        pageViews.add(inflater.inflate(2130903052, null));
        pageViews.add(inflater.inflate(R.layout.listview_menu, null));
        pager.setAdapter(new MyPageAdapter(pageViews));
        // Page 0 is selected before the change listener is attached, so no animation runs for it;
        // currentIndex starts at 0 to match.
        pager.setCurrentItem(0);
        pager.setOnPageChangeListener(new MyOnPageChangeListener());

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                showAppList();
            }
        };

        // The package query runs off the UI thread; the views are touched only in showAppList,
        // after the handler message returns control to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // appInfos is assigned before the message is sent, so the list is in place when
                // showAppList runs.
                appInfos = queryAppInfos();
                handler.sendEmptyMessage(0);
            }

        }).start();

        //隐式启动查询app快捷方式的intent
        Intent shortcutIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
        shortcuts = getPackageManager().queryIntentActivities(shortcutIntent, 0);

        shortcutList = (ListView) pageViews.get(2).findViewById(R.id.shortcut_list);
        shortcutAdapter = new ShortcutAdapter(this, shortcuts);
        shortcutList.setAdapter(shortcutAdapter);
        // This activity handles clicks for all three lists; onItemClick tells them apart by the
        // row tag's type and the parent's id.
        shortcutList.setOnItemClickListener(this);


        gestureList = (ListView) pageViews.get(0).findViewById(R.id.list_content);
        gestureAdapter = new GestureItemAdapter(this, gestureItems);
        gestureList.setAdapter(gestureAdapter);
        gestureList.setOnItemClickListener(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the MobclickAgent.onResume call below, so the analytics session spans the
        // time the activity is in the foreground.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    // 应用程序列表加载完成后，显示在第二页
    private void showAppList() {
        // Runs on the UI thread through the handler; until it does, the list on page 1 has no
        // adapter and shows nothing.
        if (appInfos != null) {
            infoList = (ListView) pageViews.get(1).findViewById(2131165269);
            appInfoAdapter = new AppInfoAdapter(this, appInfos);
            infoList.setAdapter(appInfoAdapter);
            infoList.setOnItemClickListener(this);
        }
    }

    // 查询所有可启动的应用程序
    final ArrayList<AppInfo> queryAppInfos() {
        // One AppInfo per MAIN/LAUNCHER activity, ordered by label with DisplayNameComparator; an
        // app with two launcher activities gives two entries with the same package name.
        ArrayList<AppInfo> res = new ArrayList<AppInfo>();
        // 获得PackageManager对象
        PackageManager pm = this.getPackageManager();
        // 通过查询，获得所有ResolveInfo对象.
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolveinfos = pm.queryIntentActivities(mainIntent, 0);
        // 排序
        Collections.sort(resolveinfos, new ResolveInfo.DisplayNameComparator(pm));
        for (int i = 0; i < resolveinfos.size(); i++) {
            AppInfo appInfo = new AppInfo();
            appInfo.setAppName(resolveinfos.get(i).loadLabel(pm).toString());
            appInfo.setPackageName(resolveinfos.get(i).activityInfo.packageName);
            appInfo.setResolveInfo(resolveinfos.get(i));
            // If the package lookup fails, the stack trace is printed and the AppInfo is still
            // added, just without package info.
            try {
                appInfo.setPackageInfo(pm.getPackageInfo(resolveinfos.get(i).activityInfo.packageName, PackageManager.GET_ACTIVITIES));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            res.add(appInfo);
        }
        return res;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each adapter must tag its row view with a ViewHolder whose label carries the item.
        // Shortcut rows yield [shown label text, package, activity]; app rows yield [app name,
        // package, launcher activity class]; a String tag yields [that string]; any other tag
        // yields an empty list.
        selectedHolder = (ViewHolder) view.getTag();
        Object obj = selectedHolder.label.getTag();
        ArrayList<String> gesture = new ArrayList<String>();
        if (obj instanceof ShortcutInfo) {
            String title = selectedHolder.label.getText().toString();
            ShortcutInfo shortCut = (ShortcutInfo) obj;
            String packageName = shortCut.getPackageName();
            String activityName = shortCut.getActivityName();
            gesture.add(title);
            gesture.add(packageName);
            gesture.add(activityName);
        } else if (obj instanceof AppInfo) {
            AppInfo app = (AppInfo) obj;
            String title = app.getAppName();
            String packageName = app.getPackageName();
            String activityName = app.getResolveInfo().activityInfo.name;
            gesture.add(title);
            gesture.add(packageName);
            gesture.add(activityName);
        } else if (obj instanceof String) {
            String link = (String) obj;
            gesture.add(link);
        }
        // The result is set before the branch. If the page picker comes back without RESULT_OK,
        // onActivityResult finishes with this result still in place.
        Intent intent = new Intent();
        intent.putExtra("test", gesture);
        setResult(RESULT_OK, intent);
        // 在手势功能列表中点击第11项（切换页面）时，打开页面选择列表
        if (position == 10 && parent.getId() == R.id.list_content) {
            Intent i = new Intent(GlobalState.context, PageSelectActivity.class);
            startActivityForResult(i, 9);
        } else {
            finish();
        }
    }

    // ViewPager适配器
    public class MyPageAdapter extends PagerAdapter {
        List<View> views;

        /**
         * Keeps the caller's list itself; getCount and the add/remove calls read it live.
         */
        public MyPageAdapter(List<View> views) {
            super();
            this.views = views;
        }

        @Override
        public int getCount() {
            if (views == null)
                return 0;
            else
                return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the page view itself (instantiateItem returns it), so
            // identity comparison is enough.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached and stays in the list, so a later instantiateItem re-adds
            // the same inflated view with its list adapter still attached.
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }
    }

    // ViewPager滑动到某一页后的响应
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            Animation animation = null;
            // Each animation runs from the old tab's x (tabWidth * currentIndex) to the new one's,
            // measured from the indicator's layout position at tab 0. Example: going from page 2
            // to page 0 with tabWidth 360 moves from 720 to 0.
            int tabWidth = indicatorOffset * 2 + iconWidth;
            switch (position) {
                case 0:
                    if (currentIndex == 1) {
                        animation = new TranslateAnimation(tabWidth, 0, 0, 0);
                    } else if (currentIndex == 2) {
                        animation = new TranslateAnimation(tabWidth * 2, 0, 0, 0);
                    }
                    break;
                case 1:
                    if (currentIndex == 0) {
                        animation = new TranslateAnimation(0, tabWidth, 0, 0);
                    } else if (currentIndex == 2) {
                        animation = new TranslateAnimation(tabWidth * 2, tabWidth, 0, 0);
                    }
                    break;
                case 2:
                    if (currentIndex == 0) {
                        animation = new TranslateAnimation(0, tabWidth * 2, 0, 0);
                    } else if (currentIndex == 1) {
                        animation = new TranslateAnimation(tabWidth, tabWidth * 2, 0, 0);
                    }
                    break;
            }
            // Updated here so that the next selection starts its animation from this page's x.
            currentIndex = position;
            animation.setFillAfter(true);// 表示动画结束后不回到原来的位置
            animation.setDuration(300);
            indicator.startAnimation(animation);
        }
    }

    // Tab点击响应
    public class MyOnClickListener implements View.OnClickListener {
        /**
         * The page this tab shows, 0 to 2, following the pageViews order.
         */
        private int index;

        public MyOnClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            pager.setCurrentItem(index);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code and not the request code; the only child started here is
        // PageSelectActivity.
        switch (resultCode) {
            case RESULT_OK:
                // On RESULT_OK the page title under "changeData" replaces the "test" result set in
                // onItemClick.
                Bundle bundle = data.getExtras();
                String changeItem = bundle.getString("changeData");
                Intent intent = new Intent();
                intent.putExtra("changeData", changeItem);
                setResult(RESULT_OK, intent);
                break;
            default:
                break;
        }
        // Finishes whatever the child returned, so choosing the change-page action always closes
        // this screen too.
        finish();
    }

    /**
     * Set on every row click from the clicked row's tag.
     */
    private ViewHolder selectedHolder;
}
