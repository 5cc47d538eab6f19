/*
 * Main tabbed screen: a bottom panel click is turned into a string tag, and setTabSelection swaps
 * the fragment shown in the content container to match that tag, while the head panel shows the
 * tag as its title. Fragment changes are collected in one shared FragmentTransaction field, opened
 * by ensureTransaction or setTabSelection and closed by commitTransactions, which also records the
 * shown tag in the static currFragTag. At start, a launch extra "notice" equal to "Y" opens the
 * message tab; otherwise the first tab opens. Push is then started with the manifest api key and
 * the device is given the tag "test".
 */
package com.baidu.push.example.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.baidu.push.example.Utils;
import com.baidu.push.example.common.Constant;
import com.baidu.push.example.ui.assort.AssortFragment;
import com.baidu.push.example.ui.home.HomeFragment;
import com.baidu.push.example.ui.my.MyFragment;
import com.baidu.push.example.ui.shoppingCart.ShopCartFragment;
import com.baidu.push.example.ui.toPlay.ToPlayFragment;
import com.zenvania.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 */
@SuppressLint("NewApi") public class MainActivity extends Activity implements
        BtmCtrlPanel.BottomPanelCallback, HeadCtrlPanel.HeadCtrlPanelCallback, BackHandledInterface {

    BtmCtrlPanel mBtmCtrlPanel = null;
    HeadCtrlPanel mHeadCtrlPanel = null;

    /**
     * Last fragment reported through setSelectedFragment; its tag becomes the head title.
     */
    private BaseFragment mBaseFragment;
    /**
     * Tag of the fragment now in the content container; switchFragment skips the replace when the
     * requested tag equals it, and onStop resets it to empty.
     */
    public static String currFragTag = "";

    private FragmentManager fragmentManager = null;
    /**
     * Pending transaction shared by the helpers below; null means none is open.
     */
    private FragmentTransaction fragmentTransaction = null;

    private HomeFragment mHomeFragment = null;
    private AssortFragment mAssortFragment = null;
    private ToPlayFragment mToPlayFragment = null;
    private MyFragment mMyFragment = null;
    private ShopCartFragment mMoreFragment = null;

    Bundle bundle = new Bundle();
    private String notice = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Runs before tab selection, because setDefaultFirstFragment and backSomeFragment use
        // mBtmCtrlPanel.
        initUI();

        Intent intent = getIntent();
        if (intent != null){
            bundle = intent.getExtras();
            if(bundle != null){
                notice = bundle.getString("notice");
            }
        }
        // Must be set before either branch below, since both reach setTabSelection, which calls
        // beginTransaction on it.
        fragmentManager = getFragmentManager();
        if ("Y".equals(notice)){
            this.backSomeFragment("接收消息");
        }else{
            setDefaultFirstFragment("腾讯web");
        }

        // Push: 以apikey的方式登录，apikey存放于manifest文件中
        PushManager.startWork(getApplicationContext(),
                0,
                Utils.getMetaValue(MainActivity.this, "api_key"));

        // Push: 设置push标签
        List<String> tags = new ArrayList<String>();
        tags.add("test"); // 本样例运行时添加一个标签：test
        PushManager.setTags(MainActivity.this, tags);             
        
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    private void initUI(){
        mBtmCtrlPanel = (BtmCtrlPanel)findViewById(R.id.btm_ctrl_panel);

        if(mBtmCtrlPanel != null){
            mBtmCtrlPanel.initBottomPanel();
            mBtmCtrlPanel.setBottomCallback(this);
        }

        mHeadCtrlPanel = (HeadCtrlPanel)findViewById(R.id.head_ctrl_panel);
        if(mHeadCtrlPanel != null){
            mHeadCtrlPanel.initUI();
            mHeadCtrlPanel.setHeadCtrlPanelCallback(this);
        }
    }

    @Override
    public void onBottomPanelClick(int itemId) {
        String tag = "";

        // Flags are tested in this order and the first set bit wins; if no flag bit is set, the
        // tag stays empty and is still passed on.
        if((itemId & Constant.BTN_FLAG_HOME) != 0){
            tag = "腾讯web";
        }
        else if((itemId & Constant.BTN_FLAG_ASSORT) != 0){
            tag = "百度web";
        }
        else if((itemId & Constant.BTN_FLAG_TOPLAY) != 0){
            tag = "本地HTML";
        }
        else if((itemId & Constant.BTN_FLAG_MY) != 0){
            tag = "接收消息";
        }
        else if((itemId & Constant.BTN_FLAG_MORE) != 0){
            tag = "更多";
        }
        setTabSelection(tag);

        // The title always repeats the chosen tag, the empty one included.
        mHeadCtrlPanel.setTitle(tag);
    }

    private void setDefaultFirstFragment(String tag){
        setTabSelection(tag);
        // Checks the default bottom button so the panel agrees with the fragment just shown.
        mBtmCtrlPanel.defaultBtnChecked();
    }

    private void commitTransactions(String tag){
        // Commits only a transaction that holds operations, so a reselected tab leaves currFragTag
        // as it was. An empty transaction is not cleared here; setTabSelection overwrites it on
        // its next call.
        if (fragmentTransaction != null && !fragmentTransaction.isEmpty()) {
            fragmentTransaction.commit();
            currFragTag = tag;
            fragmentTransaction = null;
        }
    }

    /**
     * Reuses the open transaction so several operations commit together, and opens a new one with
     * a fade transition when none is open.
     */
    private FragmentTransaction ensureTransaction(){
        if (fragmentTransaction == null) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        }
        return fragmentTransaction;
    }

    /*将f加入到layout中，如果已存在，则把已经detach()的Fragment定位到当前fragment*/
    private void attachFragment(int layout, Fragment f, String tag){
        // A detached fragment is re-attached, a never-added one is added under the tag, and one
        // already attached needs no operation.
        if (f != null) {
            if (f.isDetached()){
                ensureTransaction();
                fragmentTransaction.attach(f);
            } else if (!f.isAdded()) {
                ensureTransaction();
                fragmentTransaction.add(layout, f, tag);
            }
        }
    }

    private Fragment getFragment(String tag){
        // A fragment already registered under the tag is reused; only a missing one is made new
        // through BaseFragment.newInstance.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = BaseFragment.newInstance(tag);
        }

        return fragment;
    }

    /*将f通过detach()移走*/
    private void detachFragment(Fragment f){
        // Queues the detach only while the fragment is attached, so repeat calls add nothing.
        if (f != null && !f.isDetached()) {
            ensureTransaction();
            fragmentTransaction.detach(f);
        }
    }

    /*切换到by tag指定的Fragment*/
    private void switchFragment(String tag){
        // For example, with currFragTag equal to the requested tag nothing is queued and the later
        // commit is skipped.
        if(!TextUtils.equals(tag, currFragTag)){
            ensureTransaction();
            fragmentTransaction.replace(R.id.fragment_content, getFragment(tag), tag);        
        }
    }

    /**
     * 根据传入的参数来设置主界面上所显示的不同Fragment。
     * @param tag
     * 每个Tab页对应的标签。
     */
    public void setTabSelection(String tag) {
        // Always opens a fresh transaction, dropping any earlier one that was not committed.
        fragmentTransaction = fragmentManager.beginTransaction();

        // These branches only create and keep the per-tab fragment fields; the fragment that is
        // shown comes from getFragment through switchFragment.
        if(TextUtils.equals(tag, "腾讯web")){                  //腾讯web
            if (mHomeFragment == null) {
                mHomeFragment = new HomeFragment();
            }
        }
        else if(TextUtils.equals(tag, "百度web")){          //百度web
            if (mAssortFragment == null) {
                mAssortFragment = new AssortFragment();
            }
        }
        else if(TextUtils.equals(tag, "本地HTML")){               //本地HTML
            if (mToPlayFragment == null) {
                mToPlayFragment = new ToPlayFragment();
            }
        }
        else if(TextUtils.equals(tag, "接收消息")){        //接收消息
            if (mMyFragment == null) {
                mMyFragment = new MyFragment();
            }
        }
        else if(TextUtils.equals(tag, "更多")){               //更多
            if (mMoreFragment == null) {
                mMoreFragment = new ShopCartFragment();
            }
        }

        switchFragment(tag);
        commitTransactions(tag);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Clearing the tag makes the next setTabSelection always queue a replace, even for the tab
        // already shown.
        currFragTag = "";
    }

    /**
     * Since super is not called, the framework's default saving of view and fragment state is
     * skipped.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存界面状态
    }

    @Override
    public void onHeadCtrlPanelCallback(int item) {
    }

    @Override
    public void backSomeFragment(String tag) {
        // Keeps the bottom buttons in step with a tab chosen from elsewhere, such as the notice
        // launch.
        setTabSelection(tag);
        mBtmCtrlPanel.setCheckByTag(tag);
    }

    @Override
    public void setSelectedFragment(BaseFragment selectedFragment) {
        mBaseFragment = selectedFragment;

        // The fragment's tag, the one given to replace, becomes the head title.
        String tag = mBaseFragment.getTag();
        mHeadCtrlPanel.setTitle(tag);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_settings:
                Toast.makeText(this, "设置", Toast.LENGTH_SHORT).show();
                break;

            case R.id.menu_about:
                Toast.makeText(this, "关于", Toast.LENGTH_SHORT).show();
                break;

            case R.id.menu_quit:
                Toast.makeText(this, "退出", Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
        // Each menu item only shows a short toast, then handling is passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

}
