package novel.business.reader.ui.widget.card.api;

/** A card view as CardViewImpl sees it (RelativeCardView.Delegate). */
public interface CardViewDelegate {
}
