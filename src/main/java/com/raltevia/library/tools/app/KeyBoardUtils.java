/*
 * Static helpers that show or hide the soft keyboard through the system InputMethodManager, and
 * watch a view's layout to report when the keyboard opens or closes. Showing focuses the field and
 * defers the request to the field's message queue. Hiding uses a window token taken from the
 * field, the focused view or the decor view. Keyboard watchers are kept per root view in a weak
 * map, so adding a watcher for a root first detaches the earlier one, and removal needs the same
 * root object.
 */
package com.raltevia.library.tools.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.view.inputmethod.InputMethodManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 软键盘
 */
public class KeyBoardUtils {

  public interface OnKeyboardListener {
    void changed(boolean isOpen);
  }

  /**
   * Maps each root view to its layout listener. Weak keys let a discarded root be collected even
   * without an explicit remove.
   */
  private static final Map<View, ViewTreeObserver.OnGlobalLayoutListener> keyboardListeners = new WeakHashMap<>();

  private static InputMethodManager imm(Context context) {
    return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
  }

  /** 打开软键盘 */
  public static void openKeybord(final EditText editText, final Context context) {
    if (editText == null || context == null) {
      return;
    }
    editText.requestFocus();
    // Posting defers the request until the view's already queued work, including the focus change,
    // has run.
    editText.post(new Runnable() {
      @Override public void run() {
        InputMethodManager imm = imm(context);
        if (imm != null) {
          imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
      }
    });
  }

  /** 关闭输入框的软键盘 */
  public static void closeKeybord(EditText editText, Context context) {
    if (editText == null || context == null) {
      return;
    }
    InputMethodManager imm = imm(context);
    if (imm != null) {
      imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
  }

  /** 关闭页面上的软键盘 */
  public static void closeKeybord(Context context) {
    // Only an Activity has a current focus and a window, so any other context, the application
    // context included, does nothing.
    if (!(context instanceof Activity)) {
      return;
    }
    Activity activity = (Activity) context;
    View view = activity.getCurrentFocus();
    // With nothing focused, the decor view still supplies the window's token.
    if (view == null && activity.getWindow() != null) {
      view = activity.getWindow().getDecorView();
    }
    InputMethodManager imm = imm(activity);
    if (view != null && imm != null) {
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  /**
   * 监听软键盘开关：可见区域比根布局矮了四分之一以上时认为软键盘打开
   */
  public static void addOnKeyboardListener(final View root, final OnKeyboardListener listener) {
    // Drops any earlier watcher on this root, so at most one is attached per root.
    removeOnKeybroadListener(root);
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
      // Starts false, so a first layout with the keyboard closed reports nothing; only changes are
      // reported.
      private boolean lastOpen;

      @Override public void onGlobalLayout() {
        View rootView = root.getRootView();
        Rect rect = new Rect();
        root.getWindowVisibleDisplayFrame(rect);
        int height = rootView.getHeight();
        // Skips layouts before the root is measured.
        if (height == 0) {
          return;
        }
        // For example, a root height of 1920 with a visible-frame bottom of 1000 gives 920 > 480,
        // so open; a bottom of 1800 gives 120, so closed.
        boolean open = height - rect.bottom > height / 4;
        if (lastOpen != open) {
          lastOpen = open;
          listener.changed(open);
        }
      }
    };
    keyboardListeners.put(root, layoutListener);
    root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
  }

  public static void removeOnKeybroadListener(View root) {
    // For a root that was never registered, no listener is found and nothing happens.
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = keyboardListeners.remove(root);
    if (layoutListener != null) {
      root.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }
  }
}
