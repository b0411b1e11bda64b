// Stand-in for Firebase App Check's token type (not served).
package com.google.firebase.appcheck

class AppCheckToken
