// Stand-in for the Adaptive Cards renderer (io.gartelor), written from the app's calls: an Input.Text's "style".
package io.gartelor.objectmodel;

public enum TextInputStyle {
    Text, Tel, Url, Email
}
