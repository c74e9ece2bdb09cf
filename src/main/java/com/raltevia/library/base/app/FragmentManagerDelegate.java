/*
 * Wraps a support FragmentManager with add, replace, show/hide, toggle and back-stack operations
 * for one FragmentActivity. Each operation opens its own transaction and commits it with
 * commitAllowingStateLoss, so a commit after the activity has saved its state does not throw but
 * may be lost. Fragments are tagged, and back-stack entries named, with the fragment's simple
 * class name. isForeground and getTopestFragment rely on that naming to find the top fragment.
 * Default animations come from the application delegate built in the constructor.
 */
package com.raltevia.library.base.app;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.raltevia.library.base.delegate.ApplicationDelegate;
import com.raltevia.library.base.delegate.ApplicationDelegateImp;
import com.raltevia.library.tools.app.KeyBoardUtils;

import java.util.List;

public class FragmentManagerDelegate {

  /**
   * Every transaction targets this manager, which setFragmentManager can swap, for example for a
   * child fragment manager.
   */
  public FragmentManager fragmentManager;

  private FragmentActivity fragmentActivity;
  /**
   * The seven-argument addFragment reads this, so every addFragment overload does too, and the
   * two-argument replaceFragment uses it as its default animation flag. switchFragment does not
   * read it.
   */
  private boolean switchAnimEnable = true;

  public FragmentManagerDelegate(FragmentActivity fragmentActivity) {
    this.fragmentActivity = fragmentActivity;
    fragmentManager = fragmentActivity.getSupportFragmentManager();
    // mApplication supplies the default enter, exit, popEnter and popExit animation ids used by
    // the overloads below.
    mApplication = ApplicationDelegateImp.createProxy(fragmentActivity.getApplication());
  }

  public void setFragmentManager(FragmentManager manager) {
    fragmentManager = manager;
  }

  /**
   * 设置标准动画开关
   * @param on
   */
  public void setAnimEnable(boolean on) {
    switchAnimEnable = on;
  }

  /**
   * 添加fragment方法
   *
   * @param containerViewId fragment容器
   * @param fragment fragment实例
   * @param addToBackStack 是否加入fragment栈
   * @param enter like android.R.anim.fade_in
   * @param exit like android.R.anim.fade_out
   * @param popEnter pop时进入的动画
   * @param popExit pop时消失的动画
   */
  public void addFragment(int containerViewId, Fragment fragment, boolean addToBackStack, int enter, int exit, int popEnter, int popExit) {
    FragmentTransaction ft = fragmentManager.beginTransaction();
    if (switchAnimEnable) {
      ft.setCustomAnimations(enter, exit, popEnter, popExit);
    }
    if (addToBackStack) {
      // The back-stack name and the tag use the same simple class name, which is what isForeground
      // and getTopestFragment look up.
      ft.addToBackStack(fragment.getClass().getSimpleName());
    }
    ft.add(containerViewId, fragment, fragment.getClass().getSimpleName());
    ft.commitAllowingStateLoss();
  }


  ApplicationDelegate mApplication;


  public void addFragment(int containerViewId, Fragment fragment, boolean addToBackStack) {
    addFragment(containerViewId, fragment, addToBackStack, mApplication.enterAnim(), mApplication.exitAnim(), mApplication.popEnterAnim(), mApplication.popExitAnim());
  }

  public void addFragment(int containerViewId, Fragment fragment) {
    addFragment(containerViewId, fragment, true);
  }

  public void addFragment(Fragment fragment) {
    // Acts only for a BaseFragmentActivity, which supplies the container id, and for any other
    // activity the call does nothing. The keyboard is closed first, then the fragment is added
    // with a back-stack entry and the default animations.
    if (fragmentActivity!=null && fragmentActivity instanceof BaseFragmentActivity) {
      BaseFragmentActivity a = (BaseFragmentActivity) fragmentActivity;
      KeyBoardUtils.closeKeybord(a);
      addFragment(a.getFragmentContainerId(), fragment);
    }
  }
  /**
   * 替换显示的fragment到指定的fragment容器，默认使用系统动画
   *
   * @param containerViewId fragment 容器
   * @param replaceFragment fragment 实例
   */
  public void replaceFragment(int containerViewId, Fragment replaceFragment) {
    replaceFragment(containerViewId, replaceFragment, switchAnimEnable);
  }

  /**
   * 替换显示的fragment到指定的fragment容器，默认使用系统动画
   *
   * @param containerViewId fragment容器id
   * @param replaceFragment 替换的实例
   * @param addAnim 是否添加动画
   */
  public void replaceFragment(int containerViewId, Fragment replaceFragment, boolean addAnim) {
    replaceFragment(containerViewId, replaceFragment, addAnim, true);
  }

  public void replaceFragment(int containerViewId, Fragment replaceFragment, boolean addAnim, boolean addBackStack) {
    FragmentTransaction ft = fragmentManager.beginTransaction();
    // Animations here depend only on addAnim, not on switchAnimEnable.
    if (addAnim == true) {
      ft.setCustomAnimations(mApplication.enterAnim(), mApplication.exitAnim(), mApplication.popEnterAnim(), mApplication.popExitAnim());
    }
    ft.replace(containerViewId, replaceFragment, replaceFragment.getClass().getSimpleName());
    if (addBackStack) {
      ft.addToBackStack(replaceFragment.getClass().getSimpleName());
    }
    ft.commitAllowingStateLoss();
  }


  /**
   * Removes an {@link android.support.v4.app.Fragment} from the current navigation state
   */
  public boolean removeFragment() {
    int backCount = fragmentManager.getBackStackEntryCount();
    if (backCount > 0) {
      // popBackStack is asynchronous, so true means only that a pop was queued.
      fragmentManager.popBackStack();
      return true;
    }
    return false;
  }

  public boolean removeFragmentsTop(int nums) {
    int backCount = fragmentManager.getBackStackEntryCount();
    // For example, with 5 entries and nums 2, the entry at index 3 is popped inclusively, which
    // removes entries 3 and 4. A nums of 0, a negative nums or a nums above 5 returns false with
    // no change.
    if (nums <= 0 || nums > backCount) {
      return false;
    }
    fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(backCount - nums).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    return true;
  }

  public void removeAllFragment() {
    int backCount = fragmentManager.getBackStackEntryCount();
    // The count is read once, and removeFragment is called once per entry, with each call queuing
    // a pop.
    for (int i = 0; i < backCount; i++) {
      removeFragment();
    }
  }

  public void switchFragment(int containerId, Fragment fragment) {
    switchFragment(containerId, fragment, false);
  }

  /**
   * 显示目标fragment，并且隐藏其他的fragment
   *
   * @param containerId fragment容器
   * @param showFragment 显示的Fragment
   * @param addToBackStack 是否添加到fragment栈里面
   */
  public void switchFragment(int containerId, Fragment showFragment, boolean addToBackStack) {
    switchFragment(containerId, showFragment, addToBackStack, false);
  }

  /**
   * 显示目标fragment，并且隐藏其他的fragment
   *
   * @param containerId fragment容器
   * @param showFragment 显示的Fragment
   * @param addToBackStack 是否添加到fragment栈里面
   * @param enterAnim 是否使用切换动画
   */
  public void switchFragment(int containerId, Fragment showFragment, boolean addToBackStack, boolean enterAnim) {
    if (showFragment == null) {
      return;
    }
    FragmentTransaction ft = fragmentManager.beginTransaction();
    // This snapshot is taken before the add, so a newly added fragment is not in it. Such a
    // fragment is visible because added fragments start shown, while every listed fragment other
    // than showFragment is hidden.
    List<Fragment> fragments = fragmentManager.getFragments();

    if (enterAnim == true) {
      ft.setCustomAnimations(mApplication.enterAnim(), mApplication.exitAnim(), mApplication.popEnterAnim(), mApplication.popExitAnim());
    }
    // A fragment the manager already holds is only shown, never added twice. The back-stack flag
    // applies only when the fragment is added here.
    if (null == fragments || fragments.size() == 0 || !fragments.contains(showFragment)) {
      ft.add(containerId, showFragment, showFragment.getClass().getSimpleName());
      if (addToBackStack) {
        ft.addToBackStack(showFragment.getClass().getSimpleName());
      }
    }
    if (fragments != null) {
      for (Fragment fragment : fragments) {
        if (fragment == null) {
          continue;
        }
        if (fragment == showFragment) {//显示当前的fragment，隐藏其他的
          ft.show(fragment);
        } else {
          ft.hide(fragment);
        }
      }
    }
    ft.commitAllowingStateLoss();
  }

  public void hideFragment(Fragment hideFragment) {
    FragmentTransaction ft = fragmentManager.beginTransaction();
    List<Fragment> fragments = fragmentManager.getFragments();
    //从fragment管理器中获取所有fragment实例

    if (fragments != null && fragments.size() != 0 && fragments.contains(hideFragment)) {
      for (Fragment fragment : fragments) {
        if (fragment != null && fragment == hideFragment) {
          ft.hide(fragment);
        }
      }
    }
    // Commits even when hideFragment is not held by the manager, which gives an empty transaction.
    // Other fragments are left as they are.
    ft.commitAllowingStateLoss();
  }


  public void toggleFragment(int containerId, Fragment toggleFragment, boolean addToBackStack) {
    if (toggleFragment == null) {
      return;
    }
    FragmentTransaction ft = fragmentManager.beginTransaction();
    List<Fragment> fragments = fragmentManager.getFragments();
    //从fragment管理器中获取所有fragment实例
    if (null == fragments || fragments.size() == 0 || !fragments.contains(toggleFragment)) {
      ft.add(containerId, toggleFragment, toggleFragment.getClass().getSimpleName());
      if (addToBackStack) {
        ft.addToBackStack(toggleFragment.getClass().getSimpleName());
      }
    }
    // A fragment added in this call is not in the earlier snapshot, so it stays shown. An existing
    // fragment is flipped between shown and hidden, and other fragments are untouched.
    if (fragments != null) {
      for (Fragment fragment : fragments) {
        if (fragment == null) {
          continue;
        }
        if (fragment == toggleFragment) {
          if (toggleFragment.isHidden()) {//如果已经隐藏，就显示
            ft.show(fragment);
          } else {
            ft.hide(fragment);
          }
        }
      }
    }
    ft.commitAllowingStateLoss();
  }


  public void toggleFragment(int containerId, Fragment toggleFragment) {
    toggleFragment(containerId, toggleFragment, false);
  }

  public Fragment getFragment(Class c) {
    if (c == null) {
      return null;
    }
    List<Fragment> fragments = fragmentManager.getFragments();

    if (fragments == null || fragments.size() == 0) {
      return null;
    }
    for (Fragment fragment : fragments) {
      // Matches the exact runtime class, so subclasses of c do not match, and the first match in
      // the manager's list is returned.
      if (fragment!=null && fragment.getClass() == c) {
        return fragment;
      }
    }
    return null;
  }

  public List<Fragment> getFragments() {
    return fragmentManager.getFragments();
  }

  /**
   * 当前页面是否在显示栈顶,需要调用者手动加入事务栈内
   * @param fragment
   * @return
   */
  public boolean isForeground(Fragment fragment) {
    if (fragment == null) {
      return false;
    }
    int backNum = fragmentManager.getBackStackEntryCount();
    // True only when the top back-stack entry's name equals the fragment's simple class name. A
    // fragment added without a back-stack entry therefore never counts as foreground, and any
    // instance of the same class matches.
    return backNum > 0 && TextUtils.equals(fragmentManager.getBackStackEntryAt(backNum - 1).getName(), fragment.getClass().getSimpleName());
  }
  /**
   * 获取栈顶部的Fragment 需要手动入栈fragment事务,使用此方法
   *
   * @return 栈顶部的Fragment
   */
  @Nullable public Fragment getTopestFragment() {
    int fragmentNum = fragmentManager.getBackStackEntryCount();
    if (fragmentNum > 0) {
      String name = fragmentManager.getBackStackEntryAt(fragmentNum - 1).getName();
      // Uses the top entry's name as a tag, which works because this class gives both the same
      // simple class name. If no fragment has that tag, the result is null.
      return fragmentManager.findFragmentByTag(name);
    } else {
      return null;
    }
  }

}
