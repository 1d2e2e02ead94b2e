package com.peldevia.module.base.data.net.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * description  默认返回值空json，用于那些执行成功不需要返回值的请求
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface DefaultEmpty {
}
