/*
 * Implements Startable, so that start opens the scanner through ScannerLauncher.
 */
package product.scanner

import app.resources5.Startable

class ScannerStarter(
    private val openTextCodeScannerUseCase: ScannerLauncher
) : Startable {
    override fun start() {
        openTextCodeScannerUseCase.launchScanner()
    }
}
