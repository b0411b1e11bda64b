// Stand-in for the consent SDK's request parameters (User Messaging Platform, not served).
package consent

class RequestParameters(builder: Builder) {
    val tagForUnderAgeOfConsent = builder.tagForUnderAgeOfConsent

    class Builder {
        var tagForUnderAgeOfConsent = false
    }
}
