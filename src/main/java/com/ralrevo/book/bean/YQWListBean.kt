package com.ralrevo.book.bean

class YQWListBean {
    /**
     * The list may be null when the slot has no ads key.
     */
    var ads: List<YQWBean>? = null
}
