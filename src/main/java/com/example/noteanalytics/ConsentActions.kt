/*
 * Each entry carries its analytics string in actionName. NoteAnalytics.logConsentDialogEvent uses
 * EVENT_NAME as the event and PARAMETER_NAME as the key for the action string it is given.
 */
package com.example.noteanalytics

enum class ConsentActions(val actionName: String) {
    EVENT_NAME("w_consent_dialog"),
    PARAMETER_NAME("w_consent_actions"),
    CONSENT_SHOWN("w_consent_shown"),
    GIVEN_CONSENT("w_given_consent"),
    GIVEN_CONSENT_FROM_TERMS_OF_USE("w_given_consent_from_terms_of_use"),
    TERMS_OF_USE("w_terms_of_use"),
    PRIVACY_POLICY("w_privacy_policy"),
    PRIVACY_POLICY_MAILGUN("w_privacy_policy_mailgun"),
    USER_OPTED_OUT("w_user_opted_out"),
}
