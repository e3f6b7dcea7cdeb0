package com.cs.csgamesdk.annotations;

import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Makes the method the long-click listener of each view it names.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@ClickType(listenerType = View.OnLongClickListener.class, listenerSetter = "setOnLongClickListener")
public @interface LongClick {
    String[] value();
}
