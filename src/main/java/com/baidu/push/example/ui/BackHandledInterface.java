/*
 * Contract for the host activity: BaseFragment uses it to report which fragment is on top.
 */
package com.baidu.push.example.ui;

/**
 * Fragment的返回键事件
 *
 */

public interface BackHandledInterface{
    public abstract void setSelectedFragment(BaseFragment selectedFragment);
    
    public abstract void backSomeFragment(String tag);
}
