package com.peldevia.module.base.data.net.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * description 请求返回的原始Json数据
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface RawJson {
}
