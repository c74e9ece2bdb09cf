/*
 * Caches presenters per view. getPreseneter creates a presenter by reflection on the first
 * request, attaches it to the view and reuses it afterwards. detechView detaches and drops every
 * presenter held for a view. The cache is a static map, so entries live until detechView is called
 * for their view.
 */
package com.raltevia.eshop.base.common;

import android.support.annotation.Nullable;

import com.raltevia.eshop.base.VpPresenter;
import com.raltevia.eshop.base.VpView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class VpHelper {

    /**
     * The outer key is the view instance and the inner key the presenter class, so each view holds
     * at most one presenter per class.
     */
    static Map<VpView, Map<Class, VpPresenter>> vPresenters = new HashMap<VpView, Map<Class, VpPresenter>>();


    @Nullable
    public static <OP extends VpPresenter, OV extends VpView> OP getPreseneter(Class<OP> presenterClass, OV view) {
        if (view == null) {
            return null;
        }
        Map<Class, VpPresenter> map = vPresenters.get(view);
        if (map == null) {
            map = new HashMap<>();
            vPresenters.put(view, map);
        }
        // The presenter class needs a public no-argument constructor; if reflection fails, the
        // stack trace is printed, nothing is cached and the method returns null.
        if (!(map.containsKey(presenterClass))) {
            try {
                Constructor<OP> ctor = presenterClass.getConstructor();
                OP fragment = presenterClass.cast(ctor.newInstance());
                fragment.attachView(view);

                map.put(presenterClass, fragment);

            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        if (map.containsKey(presenterClass)) {
            return presenterClass.cast(map.get(presenterClass));
        }
        return null;
    }

    /**
     * Detaches every cached presenter with false, then clears and removes the view's entry; a view
     * with no entry is ignored.
     */
    public static <OV extends VpView> void detechView(OV view) {
        Map<Class, VpPresenter> map = vPresenters.get(view);
        if (map != null) {
            for (Map.Entry<Class, VpPresenter> p : map.entrySet()) {
                p.getValue().detachView(false);
            }
            map.clear();
            vPresenters.remove(view);
        }

    }
}
