/*
 * Implements RegistNavigatorBase with an empty body; construction does no work.
 */
package unnamed;

import com.sollalia.ui.account.register.RegistActivity1;

public final class RegistNavigator implements RegistNavigatorBase {

  public RegistNavigator(RegistActivity1 activity) {
  }
}
