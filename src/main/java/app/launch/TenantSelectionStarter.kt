/*
 * Chooses how tenant selection begins: a logged-in user goes through logout first, otherwise the
 * restart starts straight away.
 */
package app.launch

import app.prefs.LoginStateChecker

class TenantSelectionStarter(
    private val isUserLoggedInUseCase: LoginStateChecker,
    private val tenantSelectionWithLogoutUseCase: TenantSelectionWithLogoutUseCase,
    private val tenantSelectionRestartUseCase: TenantSelectionRestartUseCase,
) {
    fun start() {
        // In the logout branch, restart is reached only through the login plugin's confirmation
        // callback.
        if (isUserLoggedInUseCase.hasNonBlankValue()) {
            tenantSelectionWithLogoutUseCase.logout()
        } else {
            tenantSelectionRestartUseCase.restart()
        }
    }
}
