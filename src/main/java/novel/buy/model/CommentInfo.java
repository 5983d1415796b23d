package novel.buy.model;

/**
 * One comment on a book, as the comment list and the write-comment reply give it.
 */
public class CommentInfo implements java.io.Serializable {
    public String userName;
    public String content;
    public int upCount;
    public String commentId;
    public String createTime;
    public String gid;

    public CommentInfo() {
    }

    public CommentInfo(String userName, String content, int upCount, String commentId, String createTime) {
        this.userName = userName;
        this.content = content;
        this.upCount = upCount;
        this.commentId = commentId;
        this.createTime = createTime;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
