package unnamed;

/**
 * Stands for the download library's source of a task (no registry serves the library); a task only
 * keeps it and hands it back.
 */
public class DownloadSource {
}
