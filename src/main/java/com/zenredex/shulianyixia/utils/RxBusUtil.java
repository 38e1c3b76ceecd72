/*
 * Holds one lazily created bus shared app-wide: post pushes any object into a serialized
 * PublishSubject and toObservable filters it by class. Subscribers therefore receive only events
 * posted after they subscribe.
 */
package com.zenredex.shulianyixia.utils;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 基于 RxJava 1 的事件总线：post 发送事件，toObservable 按类型订阅之后发送的事件
 */
public class RxBusUtil {
    private static volatile RxBusUtil defaultInstance;

    private final Subject<Object, Object> bus;

    private RxBusUtil() {
        //线程安全的 PublishSubject，可从任意线程发送
        bus = new SerializedSubject<>(PublishSubject.create());
    }

    public static RxBusUtil getDefault() {
        // Double-checked locking on the volatile field creates at most one instance, even under
        // concurrent first calls.
        if (defaultInstance == null) {
            synchronized (RxBusUtil.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBusUtil();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * 发送一个事件
     */
    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * 订阅某个类型的事件
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType also matches subclasses, so toObservable(Object.class) receives every event.
        return bus.ofType(eventType);
    }
}
