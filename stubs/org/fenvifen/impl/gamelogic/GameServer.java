// Stand-in for the fenviFen game server.
package org.fenvifen.impl.gamelogic;

import java.lang.reflect.Method;
import java.util.Scanner;

import org.fenvifen.eventmodel.event.QuitEvent;
import org.fenvifen.eventmodel.listener.OnEvent;

/** Runs a game logic on one client call a line: {@code SENDER METHOD ARGS...} or {@code SENDER quit}. */
public class GameServer {
 private static final short GAME_LOGIC_ACTOR_SESSION_ID = 0;

 public static void main(final String[] args) throws Exception {
  GameLogicImpl gameLogic = (GameLogicImpl) Class.forName(args[0]).getConstructor().newInstance();
  Scanner clientCalls = new Scanner(System.in);
  while (clientCalls.hasNextLine()) {
   String[] words = clientCalls.nextLine().trim().split("\\s+");
   short senderActorSessionID = Short.parseShort(words[0]);
   if (words[1].equals("quit")) {
    ((OnEvent) gameLogic).onQuitEvent(new QuitEvent(senderActorSessionID));
    continue;
   }
   Object manager = gameLogic.newRMAIGameLogicManager(senderActorSessionID, GAME_LOGIC_ACTOR_SESSION_ID);
   for (Method method : manager.getClass().getMethods()) {
    if (method.getName().equals(words[1])) {
     Object[] arguments = new Object[method.getParameterCount()];
     for (int index = 0; index < arguments.length; index++) {
      arguments[index] = method.getParameterTypes()[index].getConstructor(String.class).newInstance(words[index + 2]);
     }
     method.invoke(manager, arguments);
    }
   }
  }
 }
}
