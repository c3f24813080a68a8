// Stand-in for the Adaptive Cards renderer (io.gartelor), written from the app's calls: action types and their JSON "type" names.
package io.gartelor.objectmodel;

public enum ActionType {
    Submit("Action.Submit"), ShowCard("Action.ShowCard"), OpenUrl("Action.OpenUrl"),
    /** Any other JSON type, kept as a plain BaseActionElement. */
    Unknown("Unknown");

    final String typeName;

    ActionType(String typeName) {
        this.typeName = typeName;
    }
}
