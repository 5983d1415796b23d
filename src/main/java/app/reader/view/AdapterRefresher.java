/*
 * Runnable that, when run, calls notifyDataSetChanged on the held BookReader, so an adapter
 * refresh can be posted to run later instead of immediately.
 */
package app.reader.view;

public class AdapterRefresher implements Runnable {
    public final BookReader adapter;

    public AdapterRefresher(BookReader adapter) {
        this.adapter = adapter;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.adapter.notifyDataSetChanged();
    }
}
