// Stand-in for Firebase com.google.firebase.events.Event, under the name the code uses.
package entries;

public class EntryMarker {
}
