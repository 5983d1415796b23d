/*
 * Plain holder for a total count and a list of CommentInfo items; setItems stores the given list
 * reference as is.
 */
package model;

import java.util.List;

import novel.buy.model.CommentInfo;

public class CatalogResponse {

    public int total;
    public List<CommentInfo> items_;

    public void setItems(List<CommentInfo> items) {
        this.items_ = items;
    }

}
