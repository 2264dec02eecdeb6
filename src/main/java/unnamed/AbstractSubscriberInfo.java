/*
 * Base for SubscriberInfo implementations that each describe one subscriber class. It stores that
 * class, an optional class for the superclass's info, and a flag saying whether superclasses are
 * searched. Subclasses build their SubscriberMethod entries through the createMethodInfo variants,
 * which all funnel into createMethodInfoFull and its reflective lookup.
 */
package unnamed;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SubscriberInfo;

public abstract class AbstractSubscriberInfo implements SubscriberInfo {
    private final Class<?> subscriberClass;
    private final Class<? extends SubscriberInfo> subscriberInfoClass;
    private final boolean checkSuperclass;

    public AbstractSubscriberInfo(Class<?> subscriberClass, Class<? extends SubscriberInfo> subscriberInfoClass, boolean checkSuperclass) {
        this.subscriberClass = subscriberClass;
        this.subscriberInfoClass = subscriberInfoClass;
        this.checkSuperclass = checkSuperclass;
    }

    @Override // unnamed.SubscriberInfo
    public SubscriberInfo getSuperSubscriberInfo() {
        // A null info class means there is no superclass info. Otherwise each call creates a fresh
        // instance through that class's no-argument constructor, and reflection failures are
        // rethrown unchecked.
        if (this.subscriberInfoClass == null) {
            return null;
        }
        try {
            return this.subscriberInfoClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override // unnamed.SubscriberInfo
    public boolean shouldCheckSuperclass() {
        return this.checkSuperclass;
    }

    @Override // unnamed.SubscriberInfo
    public Class<?> getSubscriberClass() {
        return this.subscriberClass;
    }

    public SubscriberMethod createMethodInfo(String methodName, Class<?> eventType) {
        // The short variants use the posting thread mode, priority 0 and not sticky.
        return createMethodInfoFull(methodName, eventType, ThreadMode.POSTING, 0, false);
    }

    public SubscriberMethod createMethodInfoWithMode(String methodName, Class<?> eventType, ThreadMode threadMode) {
        return createMethodInfoFull(methodName, eventType, threadMode, 0, false);
    }

    public SubscriberMethod createMethodInfoFull(String methodName, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        try {
            // getDeclaredMethod finds only a method declared on the subscriber class itself, not
            // an inherited one, whose single parameter is exactly eventType. A miss becomes an
            // EventBusException with the lookup failure as its cause.
            Method declaredMethod = this.subscriberClass.getDeclaredMethod(methodName, eventType);
            return new SubscriberMethod(declaredMethod, eventType, threadMode, priority, sticky);
        } catch (NoSuchMethodException e) {
            throw new EventBusException("Could not find subscriber method in " + this.subscriberClass + ". Maybe a missing ProGuard rule?", e);
        }
    }
}
