"""Merges the libraries' manifests into the app's (what Gradle's manifest merger does): their
permissions and application components, ${applicationId} replaced, relative class names made
absolute, and components of the same name joined. Usage: merge_manifest.py APP OUT AAR_DIR..."""
import os
import sys
import xml.etree.ElementTree as ET

NS = 'http://schemas.android.com/apk/res/android'
NAME = '{%s}name' % NS
ET.register_namespace('android', NS)
ET.register_namespace('tools', 'http://schemas.android.com/tools')

app_file, out_file, dirs = sys.argv[1], sys.argv[2], sys.argv[3:]
root = ET.parse(app_file).getroot()
package = root.get('package')
application = root.find('application')
named = {(e.tag, e.get(NAME)): e for e in list(root) + list(application)}

for d in dirs:
    path = os.path.join(d, 'AndroidManifest.xml')
    if not os.path.exists(path):
        continue
    text = open(path, encoding='utf-8').read().replace('${applicationId}', package)
    lib = ET.fromstring(text)
    lib_package = lib.get('package')
    children = [(root, e) for e in lib if e.tag in ('uses-permission', 'permission')]
    lib_app = lib.find('application')
    if lib_app is not None:
        children += [(application, e) for e in lib_app]
    for parent, e in children:
        name = e.get(NAME)
        if name and name.startswith('.'):
            e.set(NAME, lib_package + name)
        key = (e.tag, e.get(NAME))
        if key in named:
            named[key].extend(list(e))
        else:
            parent.append(e)
            named[key] = e

ET.ElementTree(root).write(out_file, encoding='utf-8', xml_declaration=True)
