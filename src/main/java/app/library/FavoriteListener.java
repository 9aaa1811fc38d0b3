package app.library;

/**
 * Notified with the new favorite state after a toggle.
 */
public interface FavoriteListener {
  void changed(boolean fav);
}
