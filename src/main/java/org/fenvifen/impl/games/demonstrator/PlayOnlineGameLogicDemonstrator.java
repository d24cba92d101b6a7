/*
 * Game logic that keeps a registry of player characters and builds one RMAIGameLogicManagerImpl
 * per sender and recipient session pair, passing itself in so every manager works on this object's
 * CharactersManager. A quit event removes that session's character from the same registry.
 */
package org.fenvifen.impl.games.demonstrator;

import org.fenvifen.eventmodel.event.QuitEvent;
import org.fenvifen.eventmodel.listener.OnEvent;
import org.fenvifen.gamelogic.GameLogic;
import org.fenvifen.impl.gamelogic.GameLogicImpl;
import org.fenvifen.impl.games.demonstrator.interaction.CharactersManager;
import org.fenvifen.logging.Logger;
import org.fenvifen.protocol.rmai.RMAIUtils;

public class PlayOnlineGameLogicDemonstrator extends GameLogicImpl implements GameLogic, OnEvent {
 private Logger logger;//@ managed
 private RMAIUtils rmaiUtils;//@ managed
 private CharactersManager charactersManager; //@ managed

 public PlayOnlineGameLogicDemonstrator() {
  logger.log((byte) 3, this.getClass(), "fenviFen PlayOnline Game Logic Demonstrator instantiated");
  // The manager gets this game logic; getCharactersManager hands this same field to every
  // RMAIGameLogicManagerImpl.
  charactersManager = CharactersManager.getInstance(this);
 }

 @Override
 public Logger getLogger() {
  return this.logger;
 }


 @Override
 protected RMAIUtils getRMAIUtils() {
  return this.rmaiUtils;
 }

 @Override
 protected Object newRMAIGameLogicManager(final short senderActorSessionID, short recipientActorSessionID) {
  // The manager keeps senderActorSessionID to decide whose character each remote call changes.
  return new RMAIGameLogicManagerImpl(this, senderActorSessionID, recipientActorSessionID);
 }

 @Override
 public void onQuitEvent(final QuitEvent event) {
  logger.log((byte) 3, this.getClass(), "OnQuitEvent received from ActorSessionID = " + event.getActorSessionID());
  // The quitting session's id is the key under which storeCharacter registered its character.
  charactersManager.removeCharacter(event.getActorSessionID());
 }

 public CharactersManager getCharactersManager() {
  return charactersManager;
 }

}
