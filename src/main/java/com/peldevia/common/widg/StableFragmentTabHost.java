/*
 * Hosts tabs whose content is support-library fragments placed in a container view, while
 * TabHost's own content frame only gets empty views. setupWithFragmentManager builds a default
 * layout if none exists and records the context, manager and container id; addFragmentTab then
 * registers one TabInfo per tab. Tab changes reach onTabChanged, which calls switchToTab to hide
 * the old fragment and show, attach or create the new one, then forwards to an external listener.
 * On attach to a window the fragments are looked up again by tag and all but the current tab's are
 * detached. On state save the non-current fragments are removed and only the current tab tag is
 * stored.
 */
package com.peldevia.common.widg;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.peldevia.common.text.Logger;
import com.peldevia.common.text.StringUtils;

import java.util.ArrayList;

/**
 * fragment tabHost
 * 保存状态时移除不活动的 fragment，仅保留当前 tab 的 fragment
 */
@SuppressWarnings("deprecation")
public class StableFragmentTabHost extends TabHost
        implements TabHost.OnTabChangeListener{
    /**
     * Kept in the order of addFragmentTab calls; findTabInfo returns the first match, so a
     * duplicate tag always resolves to the earlier tab.
     */
    private final ArrayList<TabInfo> tabInfos = new ArrayList<>();
    private Context context;
    private FragmentManager fragmentManager;
    /**
     * Called after the fragment switch, because setOnTabChangedListener stores the listener here
     * instead of replacing this view on TabHost.
     */
    private TabHost.OnTabChangeListener externalTabChangeListener;
    /**
     * Tab whose fragment is shown; null before the first switch or after switching to a tag with
     * no TabInfo.
     */
    private TabInfo currentTab;
    private FrameLayout tabContentView;
    /**
     * Set from the inflatedId attribute at construction and replaced by the
     * setupWithFragmentManager argument; fragments are added to the view with this id.
     */
    private int containerId;
    /**
     * True only between onAttachedToWindow and onDetachedFromWindow; while false, tab changes are
     * forwarded but run no fragment transaction.
     */
    private boolean attached;


    public StableFragmentTabHost(Context context) {
        super(context, null);
        readAttributes(context, null);
    }

    public StableFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * 读取属性
     */
    private void readAttributes(Context context,AttributeSet attrs){
        // Reads android:inflatedId from the XML attributes; getResourceId yields 0 when it is
        // absent.
        int[] attrIds = new int[]{android.R.attr.inflatedId };
        TypedArray typedArray = context.obtainStyledAttributes(attrs,attrIds, 0, 0);
        containerId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        // Registers on TabHost directly, since this class's setOnTabChangedListener only stores an
        // external listener.
        super.setOnTabChangedListener(this);
    }

    /**
     * Builds a default layout only when no child has the tabs id, so a layout from XML is kept: a
     * vertical row of tab widget, zero-size tabcontent frame and a weight-1 fragment container.
     */
    private void ensureLayout(Context context) {
        if(findViewById(android.R.id.tabs)==null){
            LinearLayout mainView = new LinearLayout(context);
            mainView.setOrientation(LinearLayout.VERTICAL);
            addView(mainView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            TabWidget tabWidget = new TabWidget(context);
            tabWidget.setId(android.R.id.tabs);
            tabWidget.setOrientation(TabWidget.HORIZONTAL);
            mainView.addView(tabWidget, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));

            FrameLayout tabFrameLayout = new FrameLayout(context);
            tabFrameLayout.setId(android.R.id.tabcontent);
            // TabHost.setup needs a tabcontent child, but it stays zero-sized because the real
            // content lives in the fragment container below.
            mainView.addView(tabFrameLayout, new LinearLayout.LayoutParams(0, 0, 0));

            tabContentView = new FrameLayout(context);
            tabContentView.setId(containerId);
            mainView.addView(tabContentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0,1));
        }
    }

    @Deprecated
    @Override
    public void setup() {
        // Blocks the plain setup so the context and FragmentManager are always supplied.
        throw new IllegalStateException( "Must call setup() that takes a Context and FragmentManager");
    }

    /**
     * Must run before addFragmentTab, which uses the context, and before the view is attached,
     * which uses the FragmentManager; ensureLayout comes first because TabHost.setup looks for the
     * tabs and tabcontent children.
     */
    public void setupWithFragmentManager(Context context, FragmentManager fragmentManager,int containerId){
        ensureLayout(context);
        super.setup();
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        // With an XML layout the container is found by id here; with the default layout it already
        // exists, and the next line gives it the passed id.
        ensureTabContentView();
        tabContentView.setId(containerId);
        // Android saves view state only for views with an id, so a default id lets
        // onSaveInstanceState and onRestoreInstanceState run.
        if(getId() == View.NO_ID){
            setId(android.R.id.tabhost);
        }
    }

    private void ensureTabContentView() {
        if (tabContentView == null) {
            tabContentView = (FrameLayout) findViewById(containerId);
            if (tabContentView == null) {
                // Thrown when neither the default layout nor the XML layout supplies a view with
                // the container id.
                throw new IllegalStateException("No tab content FrameLayout found for id " + containerId);
            }
        }
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        this.externalTabChangeListener = l;
    }

    /**
     * The tab content factory only makes blank views. When already attached, a fragment the
     * manager holds under this tag is adopted and detached, so a later switchToTab attaches it
     * instead of creating a second one.
     */
    public void addFragmentTab(TabSpec tabSpec,Class<?> clazz,Bundle args){
        tabSpec.setContent(new EmptyTabContentFactory(context));
        String tag = tabSpec.getTag();
        TabInfo tabInfo = new TabInfo(tag, clazz, args);
        if(attached){
            tabInfo.fragment = fragmentManager.findFragmentByTag(tag);
            if (tabInfo.fragment != null && !tabInfo.fragment.isDetached()) {
                    android.support.v4.app.FragmentTransaction ft = fragmentManager.beginTransaction();
                    tabInfo.fragment.setArguments(args);
                    ft.detach(tabInfo.fragment);
                    ft.commit();
            }
        }
        // Added before addTab so that a tab change fired while adding can find this TabInfo.
        tabInfos.add(tabInfo);
        addTab(tabSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Local tag of the selected tab; it shadows the currentTab field.
        String currentTab = getCurrentTabTag();
        android.support.v4.app.FragmentTransaction ft = null;
        for (int i = 0; i < tabInfos.size(); i++) {
            TabInfo tabInfo = tabInfos.get(i);
            // Rebinds each TabInfo to whatever fragment the manager holds under its tag, or to
            // null, which makes switchToTab create a new one later.
            tabInfo.fragment = fragmentManager.findFragmentByTag(tabInfo.tag);
            if (tabInfo.fragment != null && !tabInfo.fragment.isDetached()) {
                // The selected tab's live fragment is adopted as currentTab so switchToTab does
                // not add it again; every other live fragment is detached, all in one lazily begun
                // transaction.
                if (StringUtils.equal((Object) tabInfo.tag, (Object) currentTab)) {
                    this.currentTab = tabInfo;
                } else {
                    if (ft == null) {
                        ft = fragmentManager.beginTransaction();
                    }
                    ft.detach(tabInfo.fragment);
                }
            }
        }
        Logger.debug("onAttachedToWindow mAttached true");
        // Set before switchToTab so tab changes from now on run fragment transactions.
        attached = true;
        // Reuses the same transaction so the detaches and the switch commit together;
        // executePendingTransactions makes the fragments exist at once.
        ft = switchToTab(currentTab, ft);
        if (ft != null) {
            ft.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Removes non-current fragments before the state is built, so only the current tab's
        // fragment stays in the manager; the saved state holds just the current tag.
        detachInactiveFragments();
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.currentTabTag = getCurrentTabTag();
        return ss;
    }

    /**
     * 从fragmentManager移除不活跃的fragment，并清除其引用
     */
    private void detachInactiveFragments(){
        // Skipped when setupWithFragmentManager was never called; otherwise a transaction is
        // committed even if nothing is removed.
        if (fragmentManager != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            for(TabInfo info : tabInfos){
                if (info != currentTab && info.fragment != null) {
                    Logger.debug("fragmentTransaction.remove" + info.fragment.getClass().getSimpleName());
                    fragmentTransaction.remove(info.fragment);
                    // Cleared so switchToTab instantiates a new fragment when this tab is selected
                    // again.
                    info.fragment = null;
                }
            }
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Reselects the saved tab, which reaches onTabChanged and, once attached, the fragment
        // switch.
        setCurrentTabByTag(ss.currentTabTag);
    }


    @Override
    public void onTabChanged(String tabId) {
        // While detached only the listener is told; onAttachedToWindow later switches to the
        // selected tab.
        if (attached) {
            FragmentTransaction ft = switchToTab(tabId, null);
            if (ft != null) {
                ft.commitAllowingStateLoss();
            }
        }
        if (externalTabChangeListener != null) {
            externalTabChangeListener.onTabChanged(tabId);
        }
    }

    /**
     * Returns the passed transaction, or a new one if work was needed, without committing it; when
     * nothing changes the argument comes back as is, possibly null.
     */
    private FragmentTransaction switchToTab(String tabId, FragmentTransaction ft) {
        TabInfo newTab = findTabInfo(tabId);
        // Acts on a tab change, or on the same tab whose fragment reference is null. Example: from
        // tab a to never-shown tab b, a's fragment is hidden and b's is instantiated with its args
        // and added under tag b.
        if (currentTab != newTab || (newTab != null && newTab.fragment == null)) {
            if (ft == null) {
                ft = fragmentManager.beginTransaction();
            }
            if (currentTab != null && currentTab.fragment != null) {
                ft.hide(currentTab.fragment);
            }
            if (newTab != null) {
                if (newTab.fragment == null) {
                    newTab.fragment = Fragment.instantiate(context, newTab.clazz.getName(), newTab.args);
                    ft.add(containerId, newTab.fragment, newTab.tag);
                } else if(newTab.fragment.isDetached()){
                    ft.attach(newTab.fragment);
                    if(!newTab.fragment.isVisible()){
                        ft.show(newTab.fragment);
                    }
                }else {
                    ft.show(newTab.fragment);
                }
            }
            // Becomes null when tabId matches no TabInfo, leaving the old fragment hidden and
            // nothing shown.
            currentTab = newTab;
        }
        return ft;
    }

    /**
     * Linear scan comparing with equals; an unknown or null tag gives null.
     */
    private TabInfo findTabInfo(String tag){
        for(int i=0,size=tabInfos.size();i<size;i++){
            TabInfo info = tabInfos.get(i);
            if(info.tag.equals(tag)){
                return info;
            }
        }
        return null;
    }

    /**
     * Gives every tab a blank view with zero minimum size, so TabHost's content frame shows
     * nothing of its own.
     */
    static class EmptyTabContentFactory implements TabHost.TabContentFactory {
        private final Context context;
        public EmptyTabContentFactory(Context context) {
            this.context = context;
        }
        public View createTabContent(String tag) {
            View view = new View(context);
            view.setMinimumWidth(0);
            view.setMinimumHeight(0);
            return view;
        }
    }

    static final class TabInfo{
        private final String tag;
        private final Class<?> clazz;
        private final Bundle args;
        /**
         * Null until found by tag or instantiated, and reset to null on state save for non-current
         * tabs.
         */
        private Fragment fragment;

        TabInfo(String tag, Class<?> clazz, Bundle args) {
            this.tag = tag;
            this.clazz = clazz;
            this.args = args;
        }
    }

    /**
     * Adds only the current tab tag to TabHost's saved state.
     */
    static class SavedState extends BaseSavedState {
        String currentTabTag;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Reads in the same order writeToParcel writes: super state first, then the tag.
            currentTabTag = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(currentTabTag);
        }

        @Override
        public String toString() {
            return "FragmentTabHost.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " curTab=" + currentTabTag + "}";
        }

        /**
         * Parcelable creator used by Android to rebuild the state from a Parcel.
         */
        public static final Creator<SavedState> CREATOR
                = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Passes key events straight to TabHost.
        boolean result = super.dispatchKeyEvent(event);
        return result;
    }

    @Override
    public void dispatchWindowFocusChanged(boolean hasFocus) {
        super.dispatchWindowFocusChanged(hasFocus);
        Log.d("TABHOST", "dispatchWindowFocusChanged() called with: hasFocus = [" + hasFocus + "]");
    }

    @Override
    public void onTouchModeChanged(boolean isInTouchMode) {
        // Only logs the change, without delegating to TabHost.
        Log.d("TABHOST", "onTouchModeChanged() called with: isInTouchMode = [" + isInTouchMode + "]");
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // Keeps TabHost's focus handling and adds a debug log.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        Log.d("TABHOST", "onFocusChanged() called with: gainFocus = [" + gainFocus + "], direction = [" + direction + "], previouslyFocusedRect = [" + previouslyFocusedRect + "]");
    }
}
