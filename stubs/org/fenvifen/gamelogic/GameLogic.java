// Stand-in for the fenviFen engine.
package org.fenvifen.gamelogic;

/** A game that the engine runs. */
public interface GameLogic {
}
