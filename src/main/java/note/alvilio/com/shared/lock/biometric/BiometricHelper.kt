/*
 * Wraps the AndroidX BiometricPrompt so a lock can be opened with strong biometrics, and reports
 * the result through an ILockListener. initBiometricDialog must run before showBiometricDialog,
 * because it sets the lateinit prompt, prompt info and listener that the later call uses. The two
 * check methods ask BiometricManager about BIOMETRIC_STRONG: hasBiometrics also accepts hardware
 * with nothing enrolled, while verifyIfBiometricIsSet needs an enrolled biometric.
 */
package note.alvilio.com.shared.lock.biometric

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import toast.ToastUtils
import com.tormevel.my.color.note.notepad.R
import note.alvilio.com.shared.lock.ILockListener

class BiometricHelper {
    private lateinit var biometricPrompt : BiometricPrompt
    private lateinit var promptInfo : BiometricPrompt.PromptInfo
    private lateinit var lockListener: ILockListener

    /**
     * Callbacks run on the activity's main executor. Any error or rejection shows failedMessage as
     * a toast and reports onUnlock(false); success reports onUnlock(true).
     */
    fun initBiometricDialog(activity: FragmentActivity, unlockListener: ILockListener, appName : String, failedMessage : String){
        val executor = ContextCompat.getMainExecutor(activity)
        lockListener = unlockListener
        biometricPrompt = BiometricPrompt(activity, executor, object : BiometricPrompt.AuthenticationCallback(){
            // The library also calls this when the user taps the Cancel negative button or
            // dismisses the prompt, so cancelling counts as a failed unlock.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                ToastUtils.error(activity, failedMessage).show()
                lockListener.onUnlock(false)
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                lockListener.onUnlock(true)
            }

            // Runs for each unrecognized biometric while the prompt stays open, so one session can
            // report onUnlock(false) several times before it ends.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                ToastUtils.error(activity, failedMessage).show()
                lockListener.onUnlock(false)
            }
        })
        try {
            // With only BIOMETRIC_STRONG allowed, the builder requires negative button text. If
            // build throws, the exception is swallowed and promptInfo stays unset.
            promptInfo = BiometricPrompt.PromptInfo.Builder().setTitle(appName)
                .setNegativeButtonText(activity.getString(R.string.cancel_text))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .build()
        } catch (e: Exception) {
        }
    }

    /**
     * Any exception from authenticate is swallowed, including the one raised when
     * initBiometricDialog has not run on this instance.
     */
    fun showBiometricDialog(){
        try {
            biometricPrompt.authenticate(promptInfo)
        } catch (e: Exception) {
        }
    }

    // True when strong biometrics are usable, even if none are enrolled yet
    fun hasBiometrics(context: Context): Boolean{
        val biometricManager = BiometricManager.from(context)
        when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_SUCCESS, BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> return true
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE ->
                return false
        }
        // Statuses not listed above, such as hardware being unavailable, also give false.
        return false
    }

    /**
     * Returns true only for BIOMETRIC_SUCCESS, which means strong hardware is present and a
     * biometric is enrolled. Every other status gives false.
     */
    fun verifyIfBiometricIsSet(context: Context): Boolean{
        val biometricManager = BiometricManager.from(context)
        when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_SUCCESS -> return true
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE, BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED ->
                return false
        }
        return false
    }
}
