// Stand-in for the ACRCloud recognition SDK (not served here): a result.
package com.acrcloud.rec;

public class ACRCloudResult {
    public String json; // the answer's JSON
    public byte[] audio; // audio handed back with a result; this stand-in hands none

    public ACRCloudResult(String json) {
        this.json = json;
    }
}
