/*
 * Annotation carrying an optional name, kept at runtime so reflection can read it.
 */
package com.welvinia.mineabledragonegg.event.listener.priority;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ListenerKey {

   String name() default "";

}
