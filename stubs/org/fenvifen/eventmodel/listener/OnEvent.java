// Stand-in for the fenviFen engine.
package org.fenvifen.eventmodel.listener;

import org.fenvifen.eventmodel.event.QuitEvent;

/** What a game logic hears of the engine's events. */
public interface OnEvent {
 void onQuitEvent(QuitEvent event);
}
