/*
 * Holds one language row's name, code and flag text, with value equality over all three fields.
 * That equality lets LanguageAdapter find a filtered row's index in the full list with indexOf.
 */
package app.ui.translate

class LanguageModel(val countName: String, val countCode: String, val flag: String){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LanguageModel) return false

        if (countName != other.countName) return false
        if (countCode != other.countCode) return false
        if (flag != other.flag) return false

        return true
    }

    /**
     * The hash combines the same three fields, so equal models always hash equally.
     */
    override fun hashCode(): Int {
        var result = countName.hashCode()
        result = 31 * result + countCode.hashCode()
        result = 31 * result + flag.hashCode()
        return result
    }

    override fun toString(): String {
        return "TranslationCodeModel(countName=$countName, countCode=$countCode, flag=$flag)"
    }
}
