package novel.sdk.core.shelf.data;

/** The columns of the shelf table (searchboxdownload), in the order the table declares them. */
public enum ShelfColumn {
    _id, download_id, is_read, gid, viewposition, booktype, bookauthor, bookname, bookcoverurl,
    booknewchapter, bookupdatetime, bookneednewtime, booksrc, bookdownloadinfo, bookneednew,
    bookreadtime, bookcurrentchapter, attachment, lastcid, lastchapter, offlineurl, offlineurltime,
    bookfree, autobuy, viewprogress, txtid, bookaccesstime, uid, operatestatus, operatetime,
    currentcid, chapterprogress, contenttype
}
