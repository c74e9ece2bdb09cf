/*
 * Supplies the four animation resource ids for fragment enter, exit and back-stack transitions.
 */
package com.raltevia.library.base.delegate;

/**
 * Application 层提供的全局配置，目前为 Fragment 切换的默认动画
 */
public interface ApplicationDelegate {

  int enterAnim();

  int exitAnim();

  int popEnterAnim();

  int popExitAnim();
}
