package unnamed;

/**
 * One entry of a letter-grouped list: the value shown, a code kept beside it and the letter it is
 * grouped under ("A" to "Z", or "#").
 */
public class ItemData<T> {
    public T value;
    public String code;
    public String sortLetters;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
