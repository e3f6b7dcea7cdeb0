/*
 * Reflection-based binder for dialogs that acts only when the dialog's runtime class carries
 * Content. It then sets that layout and assigns each ViewField field the view found by its id
 * name. Each method with an annotation that is itself marked with ClickType, such as Click or
 * LongClick, becomes a listener on every view its value array names. Layout and id names are
 * turned into resource ids through ResourceUtil. AbsDialog calls it inside onCreate so fields are
 * filled before initViews reads them.
 */
package com.cs.csgamesdk.annotations;

import android.app.Dialog;
import android.view.View;

import com.cs.csgamesdk.util.ResourceUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 初始化对象和事件注入类
 */
public class DialogKnife {
    /**
     * Classes without Content are left untouched: no layout is set and no fields or listeners are
     * bound.
     */
    public static void inject(final Dialog dialog) {
        Class<? extends Dialog> clazz = dialog.getClass();
        //获取声明的指定annotationName类型的注解
        if (clazz.isAnnotationPresent(Content.class)) {
            Content content = clazz.getAnnotation(Content.class);
            dialog.setContentView(ResourceUtil.getLayoutId(dialog.getContext(), content.value()));
            // 获取当前Class对象声明的所有域。此方法与 getFields 不同，此方法能获取所有使用public和非public修饰符的类字段，
            // 但不包括继承类字段，getField也能获取继承类字段
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                if (field.isAnnotationPresent(ViewField.class)) {
                    ViewField viewField = field.getAnnotation(ViewField.class);
                    field.setAccessible(true);//关闭权限验证
                    // If the id is not in the layout, findViewById returns null and null is
                    // stored; a failed set is only printed and the loop moves on.
                    View v = dialog.findViewById(ResourceUtil.getId(dialog.getContext(), viewField.value()));
                    try {
                        field.set(dialog, v);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            Method[] methods = clazz.getDeclaredMethods();
            for (final Method method : methods) {
                //取出所有注解
                Annotation[] annotations = method.getDeclaredAnnotations();
                if (annotations.length < 1) continue;
                for (Annotation annotation : annotations) {
                    //获取该注解类型
                    Class<? extends Annotation> annotationType = annotation.annotationType();
                    //找到一个被ClickType注解的注解，即Click、LongClick
                    if (annotationType.isAnnotationPresent(ClickType.class)) {
                        ClickType clickType = annotationType.getAnnotation(ClickType.class);
                        //要设置的view树监听器类型
                        Class listenerType = clickType.listenerType();
                        //view树监听器的方法名
                        String listenerSetter = clickType.listenerSetter();
                        //关闭权限验证
                        method.setAccessible(true);

                        // value() is read reflectively because each click annotation type declares
                        // its own; it must return String[] or the cast fails into the catch below.
                        try {
                            //获取到Click注解中的value方法
                            Method valueMethod = annotationType.getDeclaredMethod("value");
                            //调用该方法获取其返回的值，既注解上书写的id
                            String[] ids = (String[]) valueMethod.invoke(annotation);

                            for (String id : ids) {
                                // A view missing from the layout makes the getClass call below
                                // throw, and the catch then skips the remaining ids of this
                                // annotation.
                                View view = dialog.findViewById(ResourceUtil.getId(dialog.getContext(), id));
                                //重新绑定监听器的点击事件
                                Object proxy = Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(),
                                        new Class[]{listenerType}, new InvocationHandler() {
                                            @Override
                                            public Object invoke(Object o, Method method1, Object[] objects) throws Throwable {
                                                // Each call on the proxy goes to the annotated
                                                // method with the listener's own arguments, and its
                                                // return value is passed back. The method's
                                                // parameters must therefore match the listener
                                                // method, e.g. a single View for a click, and a
                                                // long-click handler must return the boolean the
                                                // listener expects.
                                                return method.invoke(dialog, objects);//反射执行该方法
                                            }
                                        });
                                //从view获取它的监听器的banding方法
                                Method setter = view.getClass().getMethod(listenerSetter, listenerType);
                                //关闭权限验证
                                setter.setAccessible(true);
                                //调用，将代理对象和添加了注解的方法绑定给view
                                setter.invoke(view, proxy);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
