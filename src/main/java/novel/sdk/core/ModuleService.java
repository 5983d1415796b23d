package novel.sdk.core;

/** Marks a service module that the SDK hands its host work to. */
public interface ModuleService {
}
