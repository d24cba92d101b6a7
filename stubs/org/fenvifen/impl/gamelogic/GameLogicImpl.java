// Stand-in for the fenviFen engine.
package org.fenvifen.impl.gamelogic;

import java.lang.reflect.Field;

import org.fenvifen.logging.Logger;
import org.fenvifen.protocol.rmai.RMAIUtils;

/** Base of a game logic: fills its managed fields and sends its remote calls. */
public abstract class GameLogicImpl {
 protected GameLogicImpl() {
  // Filled first, as the subclass's constructor logs in its first line.
  for (Field field : getClass().getDeclaredFields()) {
   if (field.getType() == Logger.class || field.getType() == RMAIUtils.class) {
    try {
     field.setAccessible(true);
     field.set(this, field.getType().getConstructor().newInstance());
    } catch (ReflectiveOperationException exception) {
     throw new IllegalStateException(exception);
    }
   }
  }
 }

 public abstract Logger getLogger();

 protected abstract RMAIUtils getRMAIUtils();

 protected abstract Object newRMAIGameLogicManager(short senderActorSessionID, short recipientActorSessionID);

 public void remoteMethodAsynchronousInvocation(final short recipientActorSessionID, final String methodName,
  final Object... args) {
  getRMAIUtils().remoteMethodAsynchronousInvocation(recipientActorSessionID, methodName, args);
 }
}
