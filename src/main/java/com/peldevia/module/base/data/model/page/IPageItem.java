package com.peldevia.module.base.data.model.page;

/**
 * 页面元素
 *
 *
 */

public interface IPageItem {
    /**
     * 该项元素对应的标识，一般为服务端生产的自增id
     * 由该id确定分页操作的起始位置
     * 如果该项元素对应有多个id，一般取业务上最小或最大的那个id值
     */
    String getLastId();


}
